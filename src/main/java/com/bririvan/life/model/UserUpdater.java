/*
 * Saves profile changes with a multipart POST, then parses the updated profile from the reply into
 * a new instance. The form fields carry the user id, sex and mobile, plus an address when it is
 * nonempty; an optional picture is sent under "pic". The signature covers the same fields that are
 * sent. Blank or "results"-less replies and any exception return null, so a half-parsed result is
 * never handed back.
 */
package com.bririvan.life.model;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 保存个人资料
 */
public final class UserUpdater extends ApiResponse implements Serializable {
	public String username,sex,email,mobile,address,integral,avatarUrl,avatarPath;
	public Integer userId;
	
	/**
	 * 修改个人资料
	 * 
	 * @param userId
	 *            用户ID
	 */
	public static UserUpdater updateUser(File f,int userId,String sex,String mobile,String address) {
		Map<String,String> params = new HashMap<String,String>();
		
		// Unlike BackgroundUploader, the file map stays null when no picture is given and is
		// passed to postMultipart that way.
		Map<String,Object> otherParam=null;
		//只有传入图片时才带pic参数
		if(f!=null){
			otherParam=new HashMap<String, Object>();
			otherParam.put("pic", f);
		}
		
		String userIdPart="user_id"+userId;
		String sexPart="sex"+sex;
		String mobilePart="mobile"+mobile;
		String addressPart="address"+address;
		
		params.put("user_id", new StringBuilder(String.valueOf(userId)).toString());
		params.put("sex", sex);
		params.put("mobile", mobile);
		params.put("invoke", "users.update");
		params.put("identifier", ApiConfig.identifierValue);
		params.put("device", String.valueOf(2));
		
		// Example: address "" signs only the user, sex and mobile parts and sends no address
		// field, while address "X" adds "addressX" to the signature and sends address=X.
		if(address!=null && !"".equals(address)){
			params.put("address", address);
			params.put("sign",  SignUtil.sign(SignUtil.buildSignSource("users.update", userIdPart, sexPart, mobilePart, addressPart)));
		}else{
			params.put("sign",  SignUtil.sign(SignUtil.buildSignSource("users.update", userIdPart, sexPart, mobilePart)));
		}
		
		UserUpdater result = null;
		try {
			String extraUrl="http://api.example/api?";
			String s = null;
			s = HttpUtil.postMultipart(extraUrl, params, otherParam);
			if (s == null || "".equals(s) || !s.contains("results"))
				return result;
			
			result = new UserUpdater();
			JSONObject obj = new JSONObject(s);
			// total sits at the top level of the reply, next to "results".
			result.total = obj.getInt("total");
			
			JSONObject json = obj.getJSONObject("results");
			result.userId = json.getInt("id");
			result.username = json.getString("username");
			result.sex = json.getString("sex");
			result.email = json.getString("email");
			result.mobile = json.getString("mobile");
			result.address = json.getString("address");
			result.integral = json.getString("integral");
			result.avatarUrl = json.getString("avatar_url");
			result.avatarPath = json.getString("avatar_path");
		} catch (Exception e) {
			e.printStackTrace();
			// Reset so that an instance filled only partly before the exception is not returned.
			result = null;
		}
		return result;
	}
}
