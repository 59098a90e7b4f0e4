/*
 * Fetches one restaurant's full detail and maps the response's results object onto a
 * RestaurantDetail: scalar fields, services, coupons, videos, grouped images, recommended foods
 * and recommended restaurants. The request is signed through SignUtil over the method name, the
 * restaurant id and, when nonzero, the user id, and the same parameters go into the URL built by
 * ApiConfig. HttpUtil fetches the body and org.json parses it. Scalar keys are optional and keep
 * their field defaults when absent or null. Several array and object keys are read without a
 * check, so parsing stops at the first missing one, and every later section keeps its default.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.AccountInfo;
import com.bririvan.model.DetailBean;
import com.bririvan.model.IdNameItem;
import com.bririvan.model.LinkBean;
import com.bririvan.model.ListPair;
import com.bririvan.model.Place;
import com.bririvan.model.ResultList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RestaurantDetail extends ApiResponse implements Serializable{
	 
	public Integer id = 0;
    public String title = "";
	public String address = "";
	public String phone = "";
    public String summary = "";
	public ListPair images;
	public Double latitude = 0.0;
	public Double longitude = 0.0;
	/**
	 * openTime and closeTime hold the integers open_time and close_time as sent; no time
	 * conversion is done here.
	 */
	public Integer openTime = 0;
	public Integer closeTime = 0;
	/**
	 * consumptionPre and consumptionMin are copied unchanged from consumption_pre and
	 * consumption_min.
	 */
	public Integer consumptionPre = 0;
	public Integer consumptionMin = 0;
	public String atmosphere = "";
	public String room = "";
	public String parking = "";
    public Integer favoriteTotal = 0;
    /**
     * Defaults to -1 rather than 0, so any value the server sends, 0 included, differs from the
     * state where is_ranking is absent or null.
     */
    public Integer isRanking = -1;
    public Integer isFav = 0;
    public String shareUrl = "";
    
    /**
     * A list of DetailBean; null when videos is absent, null or empty.
     */
    public ArrayList videos;
    /**
     * A list of IdNameItem; null when the services array is empty.
     */
    public ArrayList services;
    /**
     * A list of CouponDetailFetcher; null when the coupons array is empty.
     */
    public ArrayList coupons;
    /**
     * A list of AccountInfo, assigned without a length check, so it is an empty list rather than
     * null when recommend_foods is empty.
     */
    public ArrayList recommendFoods;
    /**
     * A list of ResultList; null when recommend_restaurant is absent or null.
     */
    public ArrayList recommendRestaurants;
    
    
    
	
	/**
	 * Returns null for a null or empty body, or for one whose text lacks the word results.
	 * Example: id 12 with userid 5 signs restaurants.detail, restaurant_id12 and user_id5 and
	 * appends &restaurant_id=12&user_id=5; with userid 0 both the signature and the URL leave the
	 * user part out.
	 */
	public static RestaurantDetail fetchRestaurantDetail(int id,int userid)
	{
		String url = "";

		String idstr = "restaurant_id" + id;
		
		// The two branches differ only in the user part, and each keeps its signed parts and URL
		// parameters in step so the signature covers exactly what is sent.
		if (userid!=0)
		{
			url=ApiConfig.buildApiUrl(1020, "sign=" + SignUtil.sign(SignUtil.join("restaurants.detail",idstr,
					"user_id"+userid)));
			url+="&restaurant_id="+id+"&user_id="+userid;
		}
		else
		{
			url=ApiConfig.buildApiUrl(1020, "sign=" + SignUtil.sign(SignUtil.join("restaurants.detail",idstr)));
			url+="&restaurant_id="+id;
		}			
		
		RestaurantDetail restaurantDetail = null;
		try {
			
			String apiHttpResponse = HttpUtil.fetch(url);
			if (apiHttpResponse != null && !"".equals(apiHttpResponse)) {
				JSONObject responseContent = new JSONObject(apiHttpResponse);
							
			    // A substring test on the raw text; if results is then not an object,
			    // getJSONObject throws and the catch returns the new instance with all defaults.
			    if (apiHttpResponse.contains("results"))
			    {
				     restaurantDetail = new RestaurantDetail();
				     JSONObject jsonObject = responseContent.getJSONObject("results");
				     
				     // isNull is true for a missing key as well as for a JSON null, so in both
				     // cases each scalar below keeps its default instead of throwing.
				     if (!jsonObject.isNull("share_url"))
				     {
				    	 restaurantDetail.shareUrl=jsonObject.getString("share_url");
				     }

				     if (!jsonObject.isNull("id"))
				     {
				    	 restaurantDetail.id = jsonObject.getInt("id");
				     }
				     
				     if (!jsonObject.isNull("title"))
				     {
				         restaurantDetail.title = jsonObject.getString("title");
				     }
				     
				     if (!jsonObject.isNull("address"))
				     {
				         restaurantDetail.address = jsonObject.getString("address");
				     }
				     
				     if (!jsonObject.isNull("phone"))
				     {
				         restaurantDetail.phone = jsonObject.getString("phone");
				     }
				     
				     if (!jsonObject.isNull("latitude_baidu"))
				     {
				         restaurantDetail.latitude = jsonObject.getDouble("latitude_baidu");
				     }
				     
				     if (!jsonObject.isNull("longitude_baidu"))
				     {
				         restaurantDetail.longitude = jsonObject.getDouble("longitude_baidu");
				     }
				     
				     if (!jsonObject.isNull("open_time"))
				     {
				         restaurantDetail.openTime = jsonObject.getInt("open_time");
				     }
				     
				     if (!jsonObject.isNull("close_time"))
				     {
				         restaurantDetail.closeTime = jsonObject.getInt("close_time");
				     }
				     
				     if (!jsonObject.isNull("summary"))
				     {
				         restaurantDetail.summary = jsonObject.getString("summary");
				     }
				     
				     if (!jsonObject.isNull("consumption_pre"))
				     {
				         restaurantDetail.consumptionPre = jsonObject.getInt("consumption_pre");
				     }
				     
				     if (!jsonObject.isNull("consumption_min"))
				     {
				         restaurantDetail.consumptionMin = jsonObject.getInt("consumption_min");
				     }
				     
				     if (!jsonObject.isNull("atmosphere"))
				     {
				         restaurantDetail.atmosphere = jsonObject.getString("atmosphere");
				     }
				     
				     if (!jsonObject.isNull("room"))
				     {
				         restaurantDetail.room = jsonObject.getString("room");
				     }
				     
				     if (!jsonObject.isNull("parking"))
				     {
				         restaurantDetail.parking = jsonObject.getString("parking");
				     }
				     
				     if (!jsonObject.isNull("favorite_total"))
				     {
				         restaurantDetail.favoriteTotal = jsonObject.getInt("favorite_total");
				     }
				     
				     if (!jsonObject.isNull("is_ranking"))
				     {
				         restaurantDetail.isRanking = jsonObject.getInt("is_ranking");
				     }
				     
				     // The first test searches the object's serialized text for is_fav, so a match
				     // in any key or value passes; the isNull check then decides whether the key
				     // itself is read.
				     if ((jsonObject.toString().contains("is_fav")))
				     {
				    	 if (!jsonObject.isNull("is_fav"))
					     {
				    		 restaurantDetail.isFav = jsonObject.getInt("is_fav");
					     }
				     }            
				     
				     // services is read without an isNull guard, so a missing key throws here, and
				     // everything from services onward keeps its default or stays null.
				     JSONArray services = jsonObject.getJSONArray("services"); 
				     if (services != null && services.length() > 0)
				     {
				    	 ArrayList serv = new ArrayList();
				     
				    	 for (int j = 0; j < services.length(); j++) {
				    	
				    		 JSONObject service = services.getJSONObject(j);
				    		     
				    		 IdNameItem item = new IdNameItem();
				    		     
				    		 	 // Each service needs both id and name; if one is missing, the
				    		 	 // list is abandoned before it is assigned.
				    		 	 item.id=service.getInt("id");
				   		     		
				    		     item.name = service.getString("name");
				   			     			     		  
				   		     serv.add(item);
				     	}
				    	 
				    	 restaurantDetail.services = serv;
				     }
				     
				     
				     JSONArray coupons = jsonObject.getJSONArray("coupons"); 
				     if (coupons != null && coupons.length() > 0)
				     {
				    	 ArrayList coupon = new ArrayList();
				     
				    	 for (int k = 0; k < coupons.length(); k++) {
				    	
				    		 JSONObject couponObj = coupons.getJSONObject(k);
				    		     
				    		 // Coupons are built as CouponDetailFetcher objects: start_date and
				    		 // end_date are read as longs, and quantity fills remainCount.
				    		 CouponDetailFetcher couponDetail = new CouponDetailFetcher();
				    		     
				    		 couponDetail.couponId = couponObj.getInt("id");
				    		 couponDetail.title = couponObj.getString("title");
				    		 couponDetail.description = couponObj.getString("description");
				    		 couponDetail.startDate = couponObj.getLong("start_date");
				    		 couponDetail.endDate = couponObj.getLong("end_date");
				    		 couponDetail.remainCount = couponObj.getInt("quantity");
						  			     			     		  
				    		 coupon.add(couponDetail);
				    	}
				    	 
				    	restaurantDetail.coupons = coupon;
				     }
				     
				     
				     // Unlike services and coupons, videos is checked with isNull first, so a
				     // missing or null key just leaves the field null and parsing goes on.
				     if (!jsonObject.isNull("videos"))
				     {
				      	 JSONArray videos = jsonObject.getJSONArray("videos");
					     	     
					     if (videos != null && videos.length() > 0)
					     {
					    	 ArrayList videoList = new ArrayList();
					    	 
					    	 
					         for (int m = 0; m < videos.length(); m++) {
					        	         		
					        	JSONObject video = videos.getJSONObject(m);
					        	     
					        	DetailBean detailBean = new DetailBean();
					        	      
					        	// content gets the small image, title the big one, url the medium
					        	// one, and date the video's own url.
					        	JSONObject videoImages = video.getJSONObject("images");
					        	detailBean.content = videoImages.getString("small"); 
					        	detailBean.title = videoImages.getString("big");
					        	detailBean.url = videoImages.getString("medium"); 
					        	    
					        	detailBean.date = video.getString("url");
					        	     			     		  
					        	videoList.add(detailBean);
					         }
					         
					         restaurantDetail.videos = videoList;
					     }
				     }
				     
				     
				     // images and its restaurant and food arrays are required; if one is missing,
				     // parsing ends before recommendFoods and recommendRestaurants are set.
				     JSONObject images = jsonObject.getJSONObject("images");
				     
				     JSONArray restaurant = images.getJSONArray("restaurant");
				     
				        ListPair listPair = new ListPair();
				            
				        ArrayList place = new ArrayList();
				            
				            
				        for (int i = 0; i < restaurant.length(); i++) {
				            
				        	JSONObject placeObj = restaurant.getJSONObject(i);
				        		     		                   				     		
				        	Place placeModel = new Place();
				        	// city holds the big image, district the small one and detail the
				        	// medium one.
				        	placeModel.city = placeObj.getString("big");
				        	placeModel.district = placeObj.getString("small");
				        	placeModel.detail = placeObj.getString("medium");
				        		     		  
				        	place.add(placeModel);
				        }
				        
				        listPair.comments = place;
				        
				        
				            JSONArray food = images.getJSONArray("food");
				            
				            ArrayList photos = new ArrayList();
				            
				            for (int l = 0; l < food.length(); l++) {
				     		
				     		    JSONObject foodObj = food.getJSONObject(l);
				     				     		                   				     		
				     		    LinkBean linkBean = new LinkBean();
				     		    
				     		    // name holds the big image, url the small one and remark the
				     		    // medium one.
				     		    linkBean.name = foodObj.getString("big");
				     		    linkBean.url = foodObj.getString("small");
				     		    linkBean.remark = foodObj.getString("medium");
				     				     		  
				     		    photos.add(linkBean);
				     	    }
				            
				           listPair.photos = photos;
				        
				        // Set only after both image arrays have parsed, so a failure inside either
				        // loop leaves images null.
				        restaurantDetail.images = listPair;  
			     
			    
			    
			    // recommend_foods has no isNull guard, so the recommended restaurants below are
			    // read only when this key is present.
			    JSONArray recommend_foods = jsonObject.getJSONArray("recommend_foods");
			    
			    ArrayList recommendFoods = new ArrayList();
				            
			    for (int n = 0; n < recommend_foods.length(); n++) {
			            
			    	JSONObject recommendFood = recommend_foods.getJSONObject(n);
			    		     		                   				     		
			    	AccountInfo accountInfo = new AccountInfo();
			    	// link holds the food name; title, subtitle and imageUrl hold the big, small
			    	// and medium images.
			    	accountInfo.link = recommendFood.getString("name");
			    	
			    	JSONObject foodImage = recommendFood.getJSONObject("image");
			    	accountInfo.title = foodImage.getString("big");
			    	accountInfo.subtitle = foodImage.getString("small");
			    	accountInfo.imageUrl = foodImage.getString("medium");
			    					    	
			    		     		  
			    	recommendFoods.add(accountInfo);
			        }
			    
			        restaurantDetail.recommendFoods = recommendFoods;  
				            
			     

			     
			     
			     
			     // An optional section: an absent or null key leaves recommendRestaurants null
			     // without ending the parse.
			     if (!jsonObject.isNull("recommend_restaurant"))
			     {
			         JSONArray recommend_restaurant = jsonObject.getJSONArray("recommend_restaurant");
			    	    
			         ArrayList recommendRestaurant = new ArrayList();
			    	    
			    	    for (int x = 0; x < recommend_restaurant.length(); x++) 
				        {
				             JSONObject recommendRestaurantObj = recommend_restaurant.getJSONObject(x);
				        		     		                   				     		
				             ResultList resultList = new ResultList();
				        
			                 // ResultList holds restaurant data here: code is the id, message is
			                 // the title, and items is the Place list from that restaurant's own
			                 // images.restaurant array; its food images are not read.
			                 resultList.code = recommendRestaurantObj.getInt("id");
				             resultList.message = recommendRestaurantObj.getString("title");
				        			            	
				             JSONObject images1 = recommendRestaurantObj.getJSONObject("images");
				        	
				             JSONArray restaurant1 = images1.getJSONArray("restaurant");
				            
				             ArrayList place1 = new ArrayList();
				            
				            for (int i = 0; i < restaurant1.length(); i++) {
				            
				                 JSONObject placeObj = restaurant1.getJSONObject(i);
				        		     		                   				     		
				                 Place placeModel = new Place();
				                 placeModel.city = placeObj.getString("big");
				                 placeModel.district = placeObj.getString("small");
				                 placeModel.detail = placeObj.getString("medium");
				        		     		  
				                 place1.add(placeModel);
				             }
				        
				             resultList.items = place1;
				            			        			    
				             // Each ResultList is added only after its places have parsed.
				             recommendRestaurant.add(resultList);
				        }
				    
			    	    restaurantDetail.recommendRestaurants = recommendRestaurant; 
				            
				              
			     }
				}
				else
				{
					restaurantDetail=null;
				}
			}
		}
		catch (Exception e) {
			// keeps the fields parsed before the failure
		}
		return restaurantDetail;
	}
	
	
}
