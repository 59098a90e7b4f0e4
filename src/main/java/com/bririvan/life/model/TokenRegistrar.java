/*
 * Registers the device identifier held in ApiConfig as a token for a user: it posts a signed form
 * to the API and reports the success flag from the response. Nothing is sent when the user id is 0
 * or the identifier is null or empty. Any failure yields false.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

import org.json.JSONObject;

public final class TokenRegistrar extends ApiResponse implements Serializable{

	public static boolean registerToken(int userId) {
		
		boolean success = false;

		if (userId != 0 && ApiConfig.identifierValue!=null && !"".equals(ApiConfig.identifierValue)) {
		 
			Map map=new HashMap();
			
		    String userid ="user_id"+userId;
		    // The signature covers only the method name and the user_id and token parts;
		    // identifier and device are sent without being signed.
		    String token ="token"+ApiConfig.identifierValue;		    	   
		    
		    map.put("user_id", String.valueOf(userId));
		    map.put("token", ApiConfig.identifierValue);
		    map.put("invoke", "systems.save_token");
		    map.put("identifier", ApiConfig.identifierValue);
		    // device is always sent as the string 2.
		    map.put("device", String.valueOf(2));
		    map.put("sign", SignUtil.sign(SignUtil.join("systems.save_token", userid, token)));
		    
		    String url = "http://api.service.example/api?";
			String apiHttpResponse = "";
			try {
			 
				apiHttpResponse = HttpUtil.post(url,map);

				if (apiHttpResponse != null && !"".equals(apiHttpResponse) && apiHttpResponse.contains("results")) {
					JSONObject responseContent = new JSONObject(apiHttpResponse);
					
					// Throws if results is not an object or lacks a boolean success; the catch
					// then leaves success false.
					success=responseContent.getJSONObject("results").getBoolean("success");
				
				}
			}
			catch (Exception e) {
			}
		}
		return success;
	}
}
