/*
 * Fetches the recommended foods for one restaurant id and wraps them in a RecommendFoodList whose
 * foods list holds one AccountInfo per element of the response's results array. The request is
 * signed over the method name and restaurant id, fetched with HttpUtil and parsed with org.json.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.AccountInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecommendFoodList extends ApiResponse implements Serializable{
	 
	/**
	 * A list of AccountInfo; it stays null if parsing fails before the loop ends.
	 */
	public ArrayList foods;
    
	
	/**
	 * Example: id 42 signs the parts restaurants.recommend_food and restaurant_id42 and appends
	 * &restaurant_id=42. Returns null for a null or empty body, or for one whose text lacks the
	 * word results.
	 */
	public static RecommendFoodList fetchRecommendFoods(int id)
	{
		String url = ApiConfig.buildApiUrl(1021, "sign=" + SignUtil.sign(SignUtil.join("restaurants.recommend_food","restaurant_id"+id)));

		url+="&restaurant_id="+id;
		
		RecommendFoodList recommendFood = null;
		try {
			
			String apiHttpResponse = HttpUtil.fetch(url);
			if (apiHttpResponse != null && !"".equals(apiHttpResponse)) {
				JSONObject responseContent = new JSONObject(apiHttpResponse);
							
			    if (apiHttpResponse.contains("results"))
			    {
				     recommendFood = new RecommendFoodList();
				     
				     JSONArray foods = responseContent.getJSONArray("results");
				        
				     ArrayList food = new ArrayList();
				        
				     for (int j = 0; j < foods.length(); j++) {
				        
				    	 JSONObject food_obj = foods.getJSONObject(j);
				    	 
				    	 AccountInfo accountInfo = new AccountInfo();
				                
				    	 // AccountInfo fields are reused for food data: link holds the name, title
				    	 // the big image, subtitle the small one and imageUrl the medium one.
				    	 accountInfo.link = food_obj.getString("name");
				  		     		
				    	 JSONObject image = food_obj.getJSONObject("image");
				        		
				    	 accountInfo.title = image.getString("big");
				    	 accountInfo.subtitle = image.getString("small");
				    	 accountInfo.imageUrl = image.getString("medium");
				    			     		  
				         food.add(accountInfo);
				        }
				        
				        // Assigned only after every element has parsed, so a failure inside the
				        // loop returns the instance with foods still null.
				        recommendFood.foods = food;

			    }
				else
				{
					recommendFood=null;
				}
			}
		}
		catch (Exception e) {
			// keeps the instance created before the failure
		}
		return recommendFood;
	}
	
	
}
