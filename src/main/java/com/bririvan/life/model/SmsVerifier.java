/*
 * Checks an SMS code for a user with a signed form POST and returns the integer "success" value
 * from the reply. Zero comes back without any request when the user id is 0 or the code is null or
 * empty. Zero is also returned for a blank or "results"-less reply, and for any exception, which
 * is printed.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.util.SignUtil;

/**
 * 验证短信验证码
 */
public final class SmsVerifier extends ApiResponse implements Serializable {
	
	/**
	 * 用户ID/短信验证码验证
	 * 
	 * @param userId 用户ID
	 * @param SecurityCode 短信验证码
	 */
	public static int checkSmsVerify(int userId, String SecurityCode) {
		int result = 0;
		// valid starts false only for user id 0; the next line then forces it false for a null or
		// empty code whatever the user id.
		boolean valid = (userId == 0) ? false : true;
		valid = (SecurityCode == null || "".equals(SecurityCode)) ? false : valid;
		
		if(valid){
			Map<String, String> params = new HashMap<String, String>();
			
			// The raw code text goes into the signature source, so it must be sent unchanged in
			// the "security" field.
			String signSource=SignUtil.buildSignSource("systems.check_sms_verify", "user_id"+userId,"security"+SecurityCode);
			
			params.put("user_id", String.valueOf(userId));
			params.put("security", SecurityCode);
			params.put("invoke", "systems.check_sms_verify");
			params.put("identifier", ApiConfig.identifierValue);
			params.put("device", String.valueOf(2));
			params.put("sign",  SignUtil.sign(signSource));
			
			try {
				String extraUrl="http://api.example/api?";
				String response = HttpUtil.post(extraUrl, params);

				DebugLog.log("getCheckSmsVerifyResult==>"+response);
				
				if (response == null || "".equals(response) || !response.contains("results"))
					return result;
				
				JSONObject json = new JSONObject(response).getJSONObject("results");
				// The integer is returned exactly as the server sent it; the method itself does
				// not interpret it.
				result = json.getInt("success");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
