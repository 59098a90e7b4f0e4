/*
 * Posts a signed systems.send_sms form for a user id and phone number and returns whether the
 * server reports the message as sent. It returns null when the user id is 0 or the number is null
 * or empty, and it posts nothing in those cases. It also returns null when the reply lacks
 * "results" or is not JSON.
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
 * 短信发送结果实体类
 */
public final class SmsResult extends ApiResponse implements Serializable{
	// 是否发送成功
	public Boolean success;

	public static SmsResult sendSms(int ingUserId, String ingTheTel, int ingType, String ingFile) {
		SmsResult localSmsResult = null;
		boolean bRet = true;
		
		if(ingUserId == 0 || null == ingTheTel || ingTheTel.equals(""))
			bRet = false;
		
		
		if (bRet) {
			
			Map map = new HashMap();
			
			String sign_user_id = "user_id" + ingUserId;
			String sign_tel = "telphone" + ingTheTel;
			String sign_type = "type" + 1;
			String sign_file = "";
			map.put("type", String.valueOf(1));
			DebugLog.log("telphone===>"+ingTheTel);
			map.put("user_id", String.valueOf( ingUserId));
			map.put("telphone", String.valueOf( ingTheTel));
			
			map.put("invoke", "systems.send_sms");
			map.put("identifier", ApiConfig.identifierValue);
			map.put("device", String.valueOf( 2));
			// The user_id, telphone and type pieces are built from the same values as the posted
			// form fields. For example, user 42 gives "user_id42".
			String search_sms_sign = SignUtil.sign(SignUtil.buildSignString("systems.send_sms",sign_user_id, sign_tel,sign_type,sign_file));
			map.put("sign", search_sms_sign);
			
			try{
				String strRet = HttpUtil.post("http://api.example/api?",map);
				DebugLog.log("getSendSmsResult===>"+strRet);
				if ((strRet != null) && (!"".equals(strRet)) && (strRet.contains("results"))) {
					localSmsResult = new SmsResult();
					JSONObject smsJSON = new JSONObject(strRet);
					JSONObject smsResultJSON = smsJSON.getJSONObject("results");
					// If success is missing or not a boolean, the exception is dropped and the
					// object is returned with success still null.
					localSmsResult.success = smsResultJSON.getBoolean("success");// 是否发送成功
				 }
			} catch (Exception ex) {
			}
		}
		return localSmsResult;
	}
	
}
