/*
 * Loads one page of articles, optionally for a single user. fetchList signs the method name
 * together with the user, page and limit pairs, then adds the same values to the URL from
 * ApiConfig as query parameters. It parses total and the results array into Article objects held
 * in items. A failed fetch or any missing field gives null.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.Article;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

final public class ListResponse extends ApiResponse implements Serializable{

    public ArrayList items;

    public static ListResponse fetchList(final int userId, final int pageIndex, final int pageSize) {
		// When userId is 0, the user argument passed to sign is empty and no user_id query
		// parameter is added. For example, userId 7, page 2 and size 10 sign "user_id7", "page2"
		// and "limit10".
		String sign = SignUtil.sign(SignUtil.sign("rankings.list_i", (userId != 0 ? "user_id"+userId : ""), "page"+pageIndex, "limit"+pageSize));
		String url = ApiConfig.buildApiUrl(1022, "sign=" + sign);
	
	  	ListResponse r = null;
	  	
	  	// The query repeats the values that went into the signature, in the same order.
	  	if ( userId != 0 ) url = url+"&user_id="+userId+"&page="+pageIndex+"&limit="+pageSize;
	  	else url = url+"&page="+pageIndex+"&limit="+pageSize;
	  	
		try {
    		String str = HttpUtil.fetch(url);
    		if(str == null || "".equals(str)) return null;
    		
    		JSONObject v = new JSONObject(str);
    		if(!str.contains("results")) return null;
    		
    		r = new ListResponse();
    		// total is required: if it is absent, getInt throws and null is returned.
    		r.total = v.getInt("total");
    		JSONArray array = v.getJSONArray("results");
    		ArrayList list = new ArrayList();
    		int i = 0;
    		while (i < array.length()) {
        		JSONObject item = array.getJSONObject(i);
        		
        		Article a = new Article();
        		a.shareUrl = item.getString("share_url");
        		a.id = item.getInt("id");
        		a.title = item.getString("title");
        		// is_fav is read only when the item text contains it and its value is not JSON
        		// null. Otherwise favorite keeps its default (0).
        		if(item.toString().contains("is_fav")){
        		if (!item.isNull("is_fav")){
        			a.favorite = item.getInt("is_fav");
        		}}
        		a.summary = item.getString("summary");
        		
        		// Every item must have an images object. A missing one returns null.
        		JSONObject images = item.getJSONObject("images");
        		a.largeImage = images.getString("big");
        		a.smallImage = images.getString("small");
        		a.mediumImage = images.getString("medium");
    			// Items keep the order in which the server returned them.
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
