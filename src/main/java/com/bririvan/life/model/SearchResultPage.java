/*
 * Searches articles by keyword and styles, one page at a time. search fills in default paging,
 * URL-encodes the keyword, and signs the method name with whichever parameters are present. It
 * adds those parameters to the URL and parses total plus a results array of Article objects. Each
 * item's images are read from "image" and a published time is read as well. Any failure gives
 * null.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.Article;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

final public class SearchResultPage extends ApiResponse implements Serializable {
    
    public ArrayList items;
    
    public static SearchResultPage search(final int userId, String keyword,String styles, int pageIndex, int pageSize) {
		// Zero counts as unset: page 0 becomes 1 and size 0 becomes 10. For example, search(u, "",
		// null, 0, 0) signs "page1" and "limit10".
		if(pageIndex == 0) pageIndex = 1;
		if(pageSize == 0) pageSize = 10;
		String stylesParam = "";
		// Null or empty styles are left out of both the signature and the query.
		if (styles != null && !"".equals(styles)) stylesParam = "styles" + styles;
		String keywordParam = "";
		if (keyword != null && !"".equals(keyword)) {
			try {
				// The keyword is encoded before signing, so the signature and the query both carry
				// the encoded form. If encoding throws, keywordParam stays empty and the keyword
				// is dropped from both.
				keyword = URLEncoder.encode(keyword, "UTF-8");
				keywordParam = "keyword" + keyword;
			} catch (UnsupportedEncodingException e) { }
		}
		// The sign arguments keep a fixed order: an empty user slot, then styles, keyword, page
		// and limit. Any optional part that is absent is passed as an empty string.
		String sign = SignUtil.sign(SignUtil.sign("rankings.search", "", stylesParam, keywordParam, "page"+pageIndex, "limit"+pageSize));
		String url = ApiConfig.buildApiUrl(1023, "sign=" + sign);
	
	  	SearchResultPage r = null;
	  	
	  	url += ("&" + "page="+pageIndex + "&" + "limit="+pageSize);
	  	if (!"".equals("")) url += ("&" + "user_id=0");
	  	if (!stylesParam.equals("")) url += ("&" + "styles=" + styles);
	  	if (!keywordParam.equals("")) url += ("&" + "keyword=" +keyword);
	  	try {
    		String str = HttpUtil.fetch(url);
    		if(str == null || "".equals(str)) return null;
    		
    		JSONObject v = new JSONObject(str);
    		if(!str.contains("results")) return null;
    		
    		r = new SearchResultPage();
    		r.total = v.getInt("total");
    		JSONArray array = v.getJSONArray("results");
    		ArrayList list = new ArrayList();
    		
    		int i = 0;
    		while (i < array.length()) {
        		JSONObject item = array.getJSONObject(i);
        		
        		Article a = new Article();
        		a.id = item.getInt("id");
        		a.title = item.getString("title");
        		// isNull is also true for a missing key, so is_fav may be absent, and favorite
        		// then keeps its default.
        		if(!item.isNull("is_fav")){
           		a.favorite = item.getInt("is_fav");
        		}
        		// published is read as a long, and a missing value in any item discards the whole
        		// page.
        		a.publishedAt = item.getLong("published");
        		a.summary = item.getString("summary");
        		
        		JSONObject images = item.getJSONObject("image");
        		a.largeImage = images.getString("big");
        		a.smallImage = images.getString("small");
        		a.mediumImage = images.getString("medium");
    			list.add(a);
    			a = null;
    			i++;
    		}
    		
    		r.items = list;
    		
		}
		catch(Exception e) { r = null; }
		
		return r;
    }

}
