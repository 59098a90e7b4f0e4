package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.ChannelItem;
import com.bririvan.model.ListResult;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 取得餐厅分类列表
 */
public final class StyleListResult extends ApiResponse implements Serializable{
	public ArrayList<ListResult> styles;
	
	/**
	 * 取得餐厅分类列表
	 */
	public static StyleListResult listStyles(int ingPage , int ingLimit){
		// A page or limit of 0 leaves its sign fragment empty. Returns null on fetch failure or
		// when the reply lacks "results".
		StyleListResult localStyleListResult = null;
		String page_sign = "";
		String limit_sign = "";
		if(ingPage != 0)
			page_sign = "page"+ingPage;
		if(ingLimit != 0)
			limit_sign = "limit"+ingLimit;
		
		String listStyle_sign = SignUtil.sign(SignUtil.buildSignString("styles.all", page_sign, limit_sign));
		
		String getListStyleURL = ApiConfig.buildUrl(1017, "sign="+ listStyle_sign);
		
		// Each paging parameter is sent only when it is non-zero.
		if(ingPage != 0)
			getListStyleURL = getListStyleURL + "&page=" + ingPage;
		if(ingLimit != 0)
			getListStyleURL = getListStyleURL + "&limit=" + ingLimit;
		
		try{
			 
			 String strRet = HttpUtil.fetch(getListStyleURL);
			 if ((strRet != null) && (!"".equals(strRet)) && (strRet.contains("results"))) {
				 JSONObject styleJSON = new JSONObject(strRet);
				 
				 localStyleListResult = new StyleListResult();
				 
				 // total is required; if it is missing the exception is swallowed and the result
				 // is null.
				 localStyleListResult.total=styleJSON .getInt("total");// 总数据量 
				 
				 JSONArray results_array = styleJSON.getJSONArray("results");
				 
				 ArrayList arrayStyle = new ArrayList();
				 
				 for(int i = 0; i < results_array.length();i++){
					 JSONObject itemJSON = results_array.getJSONObject(i);
					 
					 // Each category needs a childs array. Every child needs an icons object
					 // holding big and medium and a button object holding big, small and medium,
					 // or the result is null.
					 ListResult styles = new ListResult();
					 
					 styles.id = itemJSON.getInt("id");// 分类ID
					 styles.message = itemJSON.getString("name");// 分类名称
					 
					 JSONArray childs_array = itemJSON.getJSONArray("childs");
					 
					 ArrayList arrayChildren = new ArrayList();
					 
					 for(int j = 0; j < childs_array.length();j++){
						 JSONObject childJSON = childs_array.getJSONObject(j);  
						 
						 ChannelItem children = new ChannelItem();
						 
						 children.id = childJSON.getInt("id");  // 风格ID
						 children.name = childJSON.getString("name"); // 风格名称
						 
						 JSONObject iconsJSON = childJSON.getJSONObject("icons");
						 children.imageUrlAlt = iconsJSON.getString("big");  //推荐图标URL big
						 children.imageUrl = iconsJSON.getString("medium"); //推荐图标URL medium
						 
						 JSONObject buttonJSON = childJSON.getJSONObject("button");

						 children.imageUrlHigh = buttonJSON.getString("big"); //搜索图标大URL big
						 children.imageUrlLow = buttonJSON.getString("small"); //搜索图标小URL small
						 children.imageUrlMid = buttonJSON.getString("medium"); //搜索图标中URL medium
						 
						 arrayChildren.add(children);
					 }
					 styles.items = arrayChildren;
					 
					 arrayStyle.add(styles);
					 
					 // Assigned on every pass with the same list, so after the loop it holds every
					 // category. With an empty results array it stays null.
					 localStyleListResult.styles =arrayStyle;
					 
					 
				 }
			 }
		} catch (Exception ex) {
			localStyleListResult = null;
		}
		
		return localStyleListResult;
	}
}
