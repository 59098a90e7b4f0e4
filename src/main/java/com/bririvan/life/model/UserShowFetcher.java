/*
 * Fetches a user's profile through a signed GET that goes through HttpUtil.fetchCached with true,
 * and copies the reply's fields into a new UserInfoBean. Mobile and address are normalised to
 * empty strings when missing. Blank or "results"-less replies return null. A parse error is
 * printed and leaves the bean partly filled, because it is created before any field is read.
 */
package com.bririvan.life.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.UserInfoBean;

/**
 * 获取个人资料
 */
public final class UserShowFetcher extends ApiResponse implements Serializable {
	
	/**
	 * 获取个人资料
	 * 
	 * @param userId
	 *            用户ID
	 */
	public static UserInfoBean fetchUserShow(int userId) {
		// The same user id is both signed here and appended as the user_id query parameter on the
		// next line.
		String extraUrl = ApiConfig.buildApiUrl(1008,
				"sign=" + SignUtil.sign(SignUtil.buildSignSource("users.show", "user_id" + userId)));
		
		extraUrl += "&user_id=" + userId;
		
		UserInfoBean result = null;
		try {
			String s = null;
			DebugLog.log("getUserShow_dataResult===>" + extraUrl);
			s = HttpUtil.fetchCached(extraUrl, true);
			DebugLog.log("getUserShow_dataResult===>" + s);
			if (s == null || "".equals(s) || !s.contains("results"))
				return result;
			
			result = new UserInfoBean();
			JSONObject json = new JSONObject(s).getJSONObject("results");
			result.id = json.getInt("id");
			result.username = json.getString("username");
			result.sex= json.getString("sex");
			result.email= json.getString("email");
			
			String mobile = json.getString("mobile");
			// The literal text "null" is treated like an empty value, so these two fields never
			// hold that text. Example: a mobile of "null" becomes "", while "123" is kept.
			if(mobile==null || mobile.equals("null")||mobile.equals("")){
				result.mobile="";
			}else{
				result.mobile=mobile;
			}
			String address = json.getString("address");
			if(address==null || address.equals("null")||address.equals("")){
				result.address="";
			}else{
				result.address=address;
			}
			
			result.integral=json.getString("integral");
			result.avatar=json.getString("avatar");
			// Counts and the points total are kept as strings, exactly as getString returns them.
			result.favoriteTotal = json.getString("favorite_total");
			result.planTotal = json.getString("plan_total");
			result.picUrl = json.getString("pic_url");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
