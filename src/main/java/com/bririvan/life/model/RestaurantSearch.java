/*
 * Provides four variants of the search.listdata restaurant search: nearby, by style, by a filter
 * set and by keyword. Each variant checks its required inputs and returns null without a request
 * if any is missing, turns page 0 into 1 and limit 0 into 10, and signs key-plus-value pieces. It
 * then appends the same values as query parameters to the URL that ApiConfig.buildUrl returns for
 * 1024, fetches it, and maps each results item into a TravelPlan with a Place holding its three
 * image URLs. No state is kept between calls.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.Place;
import com.bririvan.model.TravelPlan;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 酒店餐厅搜索实体类
 */
public final class RestaurantSearch extends ApiResponse implements Serializable{
	public ArrayList<TravelPlan> restaurants;

	// 根据经纬搜索我的周边
	public static RestaurantSearch searchNearby(int paramInt1, String paramString1, String paramString2, int paramInt2, int paramInt3) {
		// paramInt1 is the user id, and when it is 0 it is left out of both the signature and the
		// URL. paramString1 and paramString2 are the coordinates; if either is null or empty, the
		// method returns null without fetching.
		RestaurantSearch localRestaurantSearch = null;
		boolean flag = true;
		if (paramString1 == null || "".equals(paramString1))// 经度
			flag = false;

		if (paramString2 == null || "".equals(paramString2))// 纬度
			flag = false;

		// Example: page 0 and limit 0 become page 1 and limit 10, so the signed pieces are "page1"
		// and "limit10" and the query ends "&page=1&limit=10".
		int i;
		if (paramInt2 == 0)// 分页
			i = 1;

		else
			i = paramInt2;
		if (paramInt3 == 0)// 每页展示条数
			paramInt3 = 10;

		if (flag){

			String str5 = "lon" + paramString1;
			String str6 = "lat" + paramString2;
			String str7 = "page" + i;
			String str8 = "limit" + paramInt3;
			
			String str9 = "";
			
			if (paramInt1 != 0) {// 用户ID
				str9 = "user_id" + paramInt1;
			}
			
			// With no user id the first piece is an empty string, but it is still passed in first
			// position. For lon "116.4" and lat "39.9" the later pieces are "lon116.4", "lat39.9",
			// "page1" and "limit10".
			String searchNearby = ApiConfig.buildUrl(1024, "sign="+SignUtil.sign(SignUtil.buildSignString("search.listdata",str9, str5, str6, str7, str8)));
			if (!"".equals(str9)) 
				searchNearby = searchNearby + "&user_id=" + paramInt1;

			
			// Values are appended without URL encoding, in the same order as the signed pieces
			// after user_id.
			searchNearby = searchNearby + "&lon=" + paramString1 + "&lat=" + paramString2 + "&page=" + i + "&limit=" + paramInt3;
			
			try{
				
				 String str18 = HttpUtil.fetch(searchNearby);
				 // This is a substring test on the raw text, not a key lookup. Text that is not
				 // JSON fails at the next line and returns null, because the result object does
				 // not exist yet.
				 if ((str18 != null) && (!"".equals(str18)) && (str18.contains("results"))) {
					 
					 JSONObject searchNearbyJSON = new JSONObject(str18);
					 localRestaurantSearch = new RestaurantSearch();
					 
					 
					 // From here on an exception returns the object already created: total may be
					 // set while restaurants stays null, because the list is assigned only after
					 // every item has been read.
					 localRestaurantSearch.total = searchNearbyJSON.getInt("total");
					 JSONArray ja = searchNearbyJSON.getJSONArray("results");
					 ArrayList localArrayList = new ArrayList();
					 
					 // Every item must have share_url, id, address, title, like_count,
					 // recommend_text, distance, both _baidu coordinates and a restaurant_image
					 // object with big, medium and small. If one is missing, the whole list is
					 // lost.
					 for(int j = 0; j < ja.length(); j++){
						 JSONObject itemJSON = ja.getJSONObject(j);
						 
						 
						 TravelPlan restaurant = new TravelPlan();
						 
						 restaurant.tag = itemJSON.getString("share_url");// 分享链接
						 // is_fav is the only optional key; when it is absent or JSON null,
						 // isPublic keeps its TravelPlan default.
						 if(itemJSON.has("is_fav") && !itemJSON.isNull("is_fav"))
							 restaurant.isPublic = itemJSON.getBoolean("is_fav"); // 是否已收藏
						 restaurant.count = itemJSON.getInt("id"); // id
						 restaurant.description = itemJSON.getString("address");// 地址
						 restaurant.title = itemJSON.getString("title"); // 名称
						 restaurant.level = itemJSON.getInt("like_count"); // 人气指数
						 restaurant.startDate = itemJSON.getString("recommend_text");// 推荐语
						 restaurant.endDate = itemJSON.getString("distance"); // 距离
						 restaurant.latitude = itemJSON.getDouble("longitude_baidu");// 经度
						 restaurant.longitude = itemJSON.getDouble("latitude_baidu");// 纬度
						 JSONObject image_JSON = itemJSON.getJSONObject("restaurant_image");
						 Place localPlace = new Place();
						 localPlace.city = image_JSON.getString("big");// 大图
						 localPlace.detail = image_JSON.getString("medium");// 中图
						 localPlace.district = image_JSON.getString("small");// 小图
						 restaurant.location = localPlace;
						 
						 localArrayList.add(restaurant);
					 }
					 localRestaurantSearch.restaurants = localArrayList;
				 }
			}catch(Exception ex){
			}
			
		 }
		return localRestaurantSearch;
	}

	// 根据餐厅类型搜索
	public static RestaurantSearch searchByStyle(
			int paramInt1, String paramString1, String paramString2,
			String paramString3, int paramInt2, int paramInt3) {
		// Follows the same flow as searchNearby, but paramString3, the style ids, is also
		// required. An empty or null value returns null with no request.
		RestaurantSearch localRestaurantSearch = null;
		boolean flag = true;
		
		if (paramString1 == null || "".equals(paramString1))// 经度
			flag = false;

		if (paramString2 == null || "".equals(paramString2))// 纬度
			flag = false;

		if (paramString3 == null || "".equals(paramString3))// 餐厅类型ID
			flag = false;

		int i;
		if (paramInt2 == 0)// 分页
			i = 1;

		else
			i = paramInt2;
		
		if (paramInt3 == 0)// 每页展示条数
			paramInt3 = 10;

		if (flag){

			String str5 = "lon" + paramString1;
			String str6 = "lat" + paramString2;
			String str7 = "style_ids" + paramString3;
			String str8 = "page" + i;
			String str9 = "limit" + paramInt3;
			
			String str10 = "";
			
			if (paramInt1 != 0) {// 用户ID
				str10 = "user_id" + paramInt1;
			}
			
			// Signed order: user, lon, lat, style_ids, page, limit. The query string below keeps
			// the same order after user_id.
			String searchNearby = ApiConfig.buildUrl(1024, "sign="+SignUtil.sign(SignUtil.buildSignString("search.listdata",str10, str5, str6,str7, str8, str9)));
			
			if (!"".equals(str10)) 
				searchNearby = searchNearby + "&user_id=" + paramInt1;
			
			// paramString3 goes into the URL as given, unencoded, matching the signed "style_ids"
			// piece.
			searchNearby = searchNearby + "&lon=" + paramString1 + "&lat=" + paramString2 +"&style_ids=" + paramString3+ "&page=" + i + "&limit=" + paramInt3;
			
			try{
				String str18 = HttpUtil.fetch(searchNearby);
				if ((str18 != null) && (!"".equals(str18)) && (str18.contains("results"))) {
					JSONObject searchNearbyJSON = new JSONObject(str18);
					// As in searchNearby, a failure after this line returns this object with
					// restaurants still null.
					localRestaurantSearch = new RestaurantSearch();
					
					localRestaurantSearch.total = searchNearbyJSON.getInt("total");
					JSONArray ja = searchNearbyJSON.getJSONArray("results");
					ArrayList localArrayList = new ArrayList();
					
					// Items need the same keys as in searchNearby; a missing one drops the list.
					for(int j = 0; j < ja.length(); j++){
						JSONObject itemJSON = ja.getJSONObject(j);
						 
						TravelPlan restaurant = new TravelPlan();
						restaurant.tag = itemJSON.getString("share_url");// 分享链接
						if(itemJSON.has("is_fav") && !itemJSON.isNull("is_fav"))
							restaurant.isPublic = itemJSON.getBoolean("is_fav"); // 是否已收藏
						restaurant.count = itemJSON.getInt("id"); // id
						restaurant.description = itemJSON.getString("address");// 地址
						restaurant.title = itemJSON.getString("title"); // 名称
						restaurant.level = itemJSON.getInt("like_count"); // 人气指数
						restaurant.startDate = itemJSON.getString("recommend_text");// 推荐语
						restaurant.endDate = itemJSON.getString("distance"); // 距离
						restaurant.latitude = itemJSON.getDouble("longitude_baidu");// 经度
						restaurant.longitude = itemJSON.getDouble("latitude_baidu");// 纬度
						JSONObject image_JSON = itemJSON.getJSONObject("restaurant_image");
						Place localPlace = new Place();
						localPlace.city = image_JSON.getString("big");// 大图
						localPlace.detail = image_JSON.getString("medium");// 中图
						localPlace.district = image_JSON.getString("small");// 小图
						restaurant.location = localPlace;
						
						localArrayList.add(restaurant);
					}
					localRestaurantSearch.restaurants = localArrayList;
				}
			}catch(Exception ex){
			}
		 }
		return localRestaurantSearch;
	}
	
	// 根据筛选条件搜索
	public static RestaurantSearch searchFiltered(int paramInt1, String paramString1, String paramString2, String paramString3, int paramInt2, int paramInt3, String paramString4, String paramString5, int paramInt4,int paramInt5) {
		// paramInt1 is the user id, paramString1 and paramString2 the required coordinates,
		// paramString3 the style ids, paramInt2 the business circle id and paramInt3 the distance.
		// paramString4 is the work time, paramString5 the service ids, and paramInt4 and paramInt5
		// the page and limit. Optional strings are dropped when null or empty, and optional ints
		// when 0.
		RestaurantSearch localRestaurantSearch = null;
		boolean flag = true;
		if (paramString1 == null || "".equals(paramString1))
			flag = false;

		if (paramString2 == null || "".equals(paramString2))
			flag = false;

		int i;
		// Paging uses the last two parameters: page 0 becomes 1 and limit 0 becomes 10, as in the
		// other searches.
		if (paramInt4 == 0)
			i = 1;

		else
			i = paramInt4;
		if (paramInt5 == 0)
			paramInt5 = 10;

		
		if (flag){

			String str5 = "lon" + paramString1;
			String str6 = "lat" + paramString2;
			String str7 = "page" + i;
			String str8 = "limit" + paramInt5;
			
			String str9 = "";
			if (paramInt1 != 0)
				str9 = "user_id" + paramInt1;

			String str10 = "";
			if ((paramString3 != null) && (!"".equals(paramString3)))
				str10 = "style_ids" + paramString3;

			String str11 = "";
			if (paramInt2 != 0)
				str11 = "business_circle_id" + paramInt2;

			// Distance has no empty case: with paramInt3 at 0 the piece is "distance0" and
			// "&distance=0" is still sent.
			String str12 = "distance" + paramInt3;

			String str13 = "";
			if ((paramString4 != null) && (!"".equals(paramString4)))
				str13 = "work_time" + paramString4;

			String str14 = "";
			if ((paramString5 != null) && (!"".equals(paramString5)))
				str14 = "service_ids" + paramString5;

			// The pieces are passed in the order user, service_ids, work_time, distance, business
			// circle, lon, lat, style_ids, page, limit. This is not the order of the query string
			// built below, so a new filter must be added to both lists.
			String searchNearby = ApiConfig.buildUrl(1024, "sign="+SignUtil.sign(SignUtil.buildSignString("search.listdata",str9,str14,str13,str12, str11, str5, str6, str10, str7, str8)));
			
			// Here lon and lat come first, before user_id, unlike in the other three methods.
			searchNearby = searchNearby + "&lon=" + paramString1 + "&lat=" + paramString2;
			if (!"".equals(str9))
				searchNearby = searchNearby + "&user_id=" + paramInt1;

			if (!"".equals(str10))
				searchNearby = searchNearby + "&style_ids=" + paramString3;

			if (!"".equals(str11))
				searchNearby = searchNearby + "&business_circle_id="+ paramInt2;

			// This test always passes because str12 always starts with "distance".
			if (!"".equals(str12))
				searchNearby = searchNearby + "&distance=" + paramInt3;

			if (!"".equals(str13))
				searchNearby = searchNearby + "&work_time=" + paramString4;

			if (!"".equals(str14))
				searchNearby = searchNearby + "&service_ids=" + paramString5;

			searchNearby = searchNearby + "&page=" + i + "&limit=" + paramInt5;
			
			try{
				 String str18 = HttpUtil.fetch(searchNearby);
				 if ((str18 != null) && (!"".equals(str18)) && (str18.contains("results"))) {
					 JSONObject searchNearbyJSON = new JSONObject(str18);
					 // As in the other variants, an exception after this line returns the object
					 // with total set and restaurants null.
					 localRestaurantSearch = new RestaurantSearch();
					 localRestaurantSearch.total = searchNearbyJSON.getInt("total");
					 JSONArray ja = searchNearbyJSON.getJSONArray("results");
					 ArrayList localArrayList = new ArrayList();
					 
					 // Each item is mapped with the same keys as in searchNearby, and is_fav is
					 // again optional.
					 for(int j = 0; j < ja.length(); j++){
						 JSONObject itemJSON = ja.getJSONObject(j);
						 TravelPlan restaurant = new TravelPlan();
						 restaurant.tag = itemJSON.getString("share_url");// 分享链接
						 restaurant.count = itemJSON.getInt("id"); // id 餐厅
						 if(itemJSON.has("is_fav") && !itemJSON.isNull("is_fav"))
							 restaurant.isPublic = itemJSON.getBoolean("is_fav"); // 是否已收藏
						 restaurant.description = itemJSON.getString("address");// 地址
						 restaurant.title = itemJSON.getString("title"); // 名称
						 restaurant.level = itemJSON.getInt("like_count"); // 人气指数
						 restaurant.startDate = itemJSON.getString("recommend_text");// 推荐语
						 restaurant.endDate = itemJSON.getString("distance"); // 距离
						 restaurant.latitude = itemJSON.getDouble("longitude_baidu");// 经度
						 restaurant.longitude = itemJSON.getDouble("latitude_baidu");// 纬度
						 JSONObject image_JSON = itemJSON.getJSONObject("restaurant_image");
						 Place localPlace = new Place();
						 localPlace.city = image_JSON.getString("big");// 大图
						 localPlace.detail = image_JSON.getString("medium");// 中图
						 localPlace.district = image_JSON.getString("small");// 小图
						 restaurant.location = localPlace;
						 
						 localArrayList.add(restaurant);
					 }
					 localRestaurantSearch.restaurants = localArrayList;
				 }
			}catch(Exception ex){
			}
			
		 }
		return localRestaurantSearch;
	}

	// 根据关键字搜索
	public static RestaurantSearch searchByKeyword(int paramInt1,String paramString1, String paramString2, String paramString3,int paramInt2, int paramInt3) {
		// Keyword search: paramString3 is the required keyword, and the other parameters behave as
		// in searchNearby.
		RestaurantSearch localRestaurantSearch = null;
		boolean flag = true;
		if (paramString1 == null || "".equals(paramString1))
			flag = false;

		if (paramString2 == null || "".equals(paramString2))
			flag = false;

		if (paramString3 == null || "".equals(paramString3))
			flag = false;

		int i;
		if (paramInt2 == 0)
			i = 1;

		else
			i = paramInt2;
		if (paramInt3 == 0)
			paramInt3 = 10;

		if (flag){

			String str5 = "lon" + paramString1;
			String str6 = "lat" + paramString2;
			
			 try {
			      // The keyword is URL-encoded before it is signed and sent, so the signed piece
			      // and the query value carry the same encoded text. For example, "noodle soup"
			      // becomes "noodle+soup" and is signed as "keywordnoodle+soup". Java always
			      // supports UTF-8, so the catch branch does not run.
			      paramString3 = URLEncoder.encode(paramString3, "UTF-8");
			      }catch (UnsupportedEncodingException localUnsupportedEncodingException)
			 {
			 }
			
			String str7 = "keyword" + paramString3;
			String str8 = "page" + i;
			String str9 = "limit" + paramInt3;
			
			String str10 = "";
			
			if (paramInt1 != 0)
				str10 = "user_id" + paramInt1;
			
			String searchNearby = ApiConfig.buildUrl(1024, "sign="+SignUtil.sign(SignUtil.buildSignString("search.listdata",str10, str5, str6,str7, str8, str9)));
			
			if (!"".equals(str10)) 
				searchNearby = searchNearby + "&user_id=" + paramInt1;

			// Only the keyword is encoded; the coordinates are appended as given.
			searchNearby = searchNearby + "&lon=" + paramString1 + "&lat=" + paramString2 +"&keyword=" + paramString3+ "&page=" + i + "&limit=" + paramInt3;
			try{
				String str18 = HttpUtil.fetch(searchNearby);
				if ((str18 != null) && (!"".equals(str18)) && (str18.contains("results"))) {
					JSONObject searchNearbyJSON = new JSONObject(str18);
					// A failure after this point returns this object with restaurants null.
					localRestaurantSearch = new RestaurantSearch();
					
					localRestaurantSearch.total = searchNearbyJSON.getInt("total");
					JSONArray ja = searchNearbyJSON.getJSONArray("results");
					ArrayList localArrayList = new ArrayList();
					
					// Items need the same keys as in searchNearby; any missing key leaves the list
					// unset.
					for(int j = 0; j < ja.length(); j++){
						JSONObject itemJSON = ja.getJSONObject(j);
						 
						TravelPlan restaurant = new TravelPlan();
						restaurant.tag = itemJSON.getString("share_url");// 分享链接
						if(itemJSON.has("is_fav") && !itemJSON.isNull("is_fav"))
							restaurant.isPublic = itemJSON.getBoolean("is_fav"); // 是否已收藏
						restaurant.count = itemJSON.getInt("id"); // id
						restaurant.description = itemJSON.getString("address");// 地址
						restaurant.title = itemJSON.getString("title"); // 名称
						restaurant.level = itemJSON.getInt("like_count"); // 人气指数
						restaurant.startDate = itemJSON.getString("recommend_text");// 推荐语
						restaurant.endDate = itemJSON.getString("distance"); // 距离
						restaurant.latitude = itemJSON.getDouble("longitude_baidu");// 经度
						restaurant.longitude = itemJSON.getDouble("latitude_baidu");// 纬度
						JSONObject image_JSON = itemJSON.getJSONObject("restaurant_image");
						Place localPlace = new Place();
						localPlace.city = image_JSON.getString("big");// 大图
						localPlace.detail = image_JSON.getString("medium");// 中图
						localPlace.district = image_JSON.getString("small");// 小图
						restaurant.location = localPlace;
						
						localArrayList.add(restaurant);
					}
					localRestaurantSearch.restaurants = localArrayList;
				}
			}catch(Exception ex){
			}
		 }
		return localRestaurantSearch;
	}
	
}
