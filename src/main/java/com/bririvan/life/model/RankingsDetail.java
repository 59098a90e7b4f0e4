/*
 * Fetches a ranking's restaurant entries and turns each element of the response's results array
 * into one RankingsDetail, with its scalar fields, its video list and its grouped images. The
 * static fetcher signs the request through SignUtil and adds the same parameters to the URL built
 * by ApiConfig. It then reads the body with HttpUtil and parses it with org.json. Only the fetcher
 * fills instances in, field by field, so each field keeps its initial default until its JSON key
 * is read. toString gives a readable view of a parsed entry.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.DetailBean;
import com.bririvan.model.LinkBean;
import com.bririvan.model.ListPair;
import com.bririvan.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankingsDetail extends ApiResponse implements Serializable{

	public String phone = "";
	/**
	 * Filled from the entry's images object: comments holds Place items from the restaurant array
	 * and photos holds LinkBean items from the food array.
	 */
	public ListPair images;
	public Double latitude = 0.0;
	public Double longitude = 0.0;
	public Integer favoriteTotal = 0;
	public Integer distance = 0;
	public Integer ranking = 0;
	/**
	 * isSelf and isFav are the integers copied as-is from is_self and is_fav; they are not
	 * converted to booleans.
	 */
	public Integer isSelf = 0;
	public Integer isFav = 0;
	public String title = "";
	public String shareUrl = "";
	public String address = "";
	public String recommendText = "";
	public Integer restaurantId = 0;    
	/**
	 * A list of DetailBean, or null when the entry's videos array is empty.
	 */
	public ArrayList videos;    
    
    
	
	/**
	 * Returns null when the body is null or empty, or when the raw text lacks the word results;
	 * otherwise a list with one RankingsDetail per parsed element. Example: user_id 7 and
	 * rankings_id 3 sign the parts rankings.detail, user_id7 and rankings_id3, and the URL gets
	 * &rankings_id=3&user_id=7; with user_id 0 the user part is left off the URL.
	 */
	public static ArrayList fetchRankingsDetail(int user_id,int rankings_id)
	{
		String url = ApiConfig.buildApiUrl(1018, "sign=" + SignUtil.sign(SignUtil.join("rankings.detail",user_id!=0?"user_id"+user_id:"",
				"rankings_id"+rankings_id)));
		url +="&rankings_id="+rankings_id;    
		
		// user_id is appended under the same nonzero test used when signing, so the URL carries
		// exactly the parameters the signature covers.
		if (user_id!=0)
		{
			url+="&user_id="+user_id;
		}		
		
		ArrayList restaurantDetail = null;
		try {
			
			String apiHttpResponse = HttpUtil.fetch(url);
			if (apiHttpResponse != null && !"".equals(apiHttpResponse)) {
				JSONObject responseContent = new JSONObject(apiHttpResponse);
							
			   
			    // This is a substring match on the raw text, so a body that mentions results
			    // anywhere passes; if results is then not an array, getJSONArray throws and the
			    // catch returns the list made just below, still empty.
			    if (apiHttpResponse.contains("results"))
			    {	
			    	 restaurantDetail=new ArrayList();
			         
			         JSONArray results = responseContent.getJSONArray("results");
			         for (int i=0;i<results.length();i++)
			         {
			        	 JSONObject jsonObject=results.getJSONObject(i);
			             RankingsDetail rankingsDetail=new RankingsDetail();
			        	 
			             // Each getString, getInt or getDouble throws when its key is missing or
			             // has the wrong type, which abandons this element and all later ones.
			             rankingsDetail.shareUrl=jsonObject.getString("share_url");
			             rankingsDetail.ranking=jsonObject.getInt("ranking");
			             rankingsDetail.phone=jsonObject.getString("phone");
			             rankingsDetail.title = jsonObject.getString("title");
			             rankingsDetail.address = jsonObject.getString("address");
			             rankingsDetail.restaurantId = jsonObject.getInt("restaurant_id");
			             rankingsDetail.latitude = jsonObject.getDouble("latitude_baidu");
			             rankingsDetail.longitude = jsonObject.getDouble("longitude_baidu");
			             rankingsDetail.favoriteTotal = jsonObject.getInt("favorite_total");
			             rankingsDetail.isSelf = jsonObject.getInt("is_self");
			             rankingsDetail.isFav = jsonObject.getInt("is_fav");
			             rankingsDetail.recommendText = jsonObject.getString("recommend_text");
			             
			             
			             // getJSONArray throws if videos is absent, so the key is required even
			             // though an empty array is accepted.
			             JSONArray videos = jsonObject.getJSONArray("videos"); 
			             if (videos != null && videos.length() > 0)
			             {
			            	 ArrayList videoList = new ArrayList();
			            	 
			            	 for (int m = 0; m < videos.length(); m++) {
			            		 JSONObject video = videos.getJSONObject(m);
			            		 
			            		 DetailBean detailBean = new DetailBean();
			            		     
			            		 // The bean's fields hold image URLs by size: content gets small,
			            		 // title gets big and url gets medium, while date gets the video's
			            		 // own url.
			            		 JSONObject videoImages = video.getJSONObject("images");
			            		 detailBean.content = videoImages.getString("small"); 
			            		 detailBean.title = videoImages.getString("big");
			            		 detailBean.url = videoImages.getString("medium"); 			     		
				                 detailBean.date = video.getString("url");
				            			     			     		  
				                 videoList.add(detailBean);
				            	}
			            	 
			            	 rankingsDetail.videos = videoList;
			             }
			            
				   			            
					     // The images object and its restaurant and food arrays are required; if
					     // any is missing, parsing of this element stops before it is added.
					     JSONObject images = jsonObject.getJSONObject("images");
				            
					     JSONArray restaurant = images.getJSONArray("restaurant");
				            
					     ListPair listPair = new ListPair();
					            
					     ArrayList place = new ArrayList();
				            
				            
					     for (int j = 0; j < restaurant.length(); j++) {
				                    
				    	   JSONObject placeObj = restaurant.getJSONObject(j);
				    				     		                   				     		
				           Place placeModel = new Place();
				           // Place fields carry image sizes here: city is big, district is small,
				           // detail is medium.
				           placeModel.city = placeObj.getString("big");
				           placeModel.district = placeObj.getString("small");
				           placeModel.detail = placeObj.getString("medium");
				    				     		  
				           place.add(placeModel);
				        }
				            
				        listPair.comments = place;
				            
				        
	                    JSONArray food = images.getJSONArray("food");
	                    
	                    ArrayList photos = new ArrayList();
	                    
	                    
	                    for (int k = 0; k < food.length(); k++) {
	                    
	                    	JSONObject foodObj = food.getJSONObject(k);
	                    				     		                   				     		
		                    LinkBean linkBean = new LinkBean();
		                    	    
		                    // LinkBean takes name from big, url from small and remark from medium.
		                    linkBean.name = foodObj.getString("big");
		                    linkBean.url = foodObj.getString("small");
		                    linkBean.remark = foodObj.getString("medium");
	                    				     		  
		                    photos.add(linkBean);
	                    }
	                    
	                    listPair.photos = photos;
				            
				           
				            
				        rankingsDetail.images = listPair;
				        // An entry is added only after all its parts have parsed, so the list
				        // never holds a half-filled RankingsDetail.
				        restaurantDetail.add(rankingsDetail);
			         }	
				 	            
				              
			    }
				else
				{
					restaurantDetail=null;
				}
			}
		}
		catch (Exception e) {
			// keeps the entries parsed before the failure
		}
		return restaurantDetail;
	}
	
	/**
	 * Prints title, address, coordinates, restaurant id, favorite count, recommend text, distance,
	 * videos, flags and images, but not phone, shareUrl or ranking; a null videos or images prints
	 * as null.
	 */
	public final String toString() {
		StringBuilder sb = new StringBuilder("RankingsDetail_data [");
	   	sb.append("title=").append(title);
	   	sb.append(", address=").append(address);
	   	sb.append(", latitude=").append(latitude);
	   	sb.append(", longitude=").append(longitude);
	   	sb.append(", restaurant_id=").append(restaurantId);
	   	sb.append(", favorite_total=").append(favoriteTotal);
	   	sb.append(", recommend_text=").append(recommendText);
	   	sb.append(", distance=").append(distance);
	   	sb.append(", videos=").append(videos);
	   	sb.append(", is_self=").append(isSelf);
	   	sb.append(", is_fav=").append(isFav);
	   	sb.append(", images=").append(images);
		sb.append("]");
		return sb.toString();
	}
}
