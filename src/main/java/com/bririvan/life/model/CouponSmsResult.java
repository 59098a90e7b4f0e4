/*
 * Sends a coupon text message request for a user id and phone number by posting a signed form,
 * then copies the returned results object into a new CouponSmsResult. It returns null without
 * posting when the id is 0 or the number is null or empty, and it also returns null when the reply
 * lacks "results" or is not JSON.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 优惠券短信发送结果实体类
 */
public final class CouponSmsResult extends ApiResponse implements Serializable{
	// 返回描述
	public String description;

	// 优惠券id
	public Integer id;

	public Long startDate;

	public Long endDate;

	// 饭店id
	public Integer restaurantId;

	public Long createTime;

	public Integer quantity;

	public static CouponSmsResult sendCouponSms(int ingUserId, String ingTheTel){
		CouponSmsResult localCouponSmsResult = null;
		boolean bRet = true;
		if(ingUserId == 0 || null == ingTheTel || ingTheTel.equals(""))
			bRet = false;
		Map map ;
		if (bRet) {
			
			map = new HashMap();
			
			// Each signature piece joins a key to its value, so id 42 and number 123 give "id42"
			// and "telphone123". These are the same values that are posted as the id and telphone
			// fields.
			String sign_user_id = "id" + ingUserId;
			String sign_tel = "telphone" + ingTheTel;
			map.put("id", String.valueOf( ingUserId));
			map.put("telphone", String.valueOf( ingTheTel));
			
			
			map.put("invoke", "restaurants.send_coupon_sms");
			map.put("identifier", ApiConfig.identifierValue);
			map.put("device", String.valueOf( 2));
			
			String search_sms_sign = SignUtil.sign(SignUtil.buildSignString("restaurants.send_coupon_sms", sign_user_id, sign_tel));
			map.put("sign", search_sms_sign);
			
			// Any exception is dropped. If it happens after the result is created, the object is
			// returned holding only the fields that were read before the failure.
			try{
				String strRet = HttpUtil.post("http://api.example/api?",map);
				if ((strRet != null) && (!"".equals(strRet)) && (strRet.contains("results"))) {
					localCouponSmsResult = new CouponSmsResult();
					JSONObject smsJSON = new JSONObject(strRet);
					JSONObject smsResultJSON = smsJSON.getJSONObject("results");
					localCouponSmsResult.description = smsResultJSON.getString("description");// 描述
					localCouponSmsResult.id = smsResultJSON.getInt("id"); // id
					localCouponSmsResult.restaurantId = smsResultJSON.getInt("restaurant_id"); // 饭店id
					localCouponSmsResult.startDate = smsResultJSON.getLong("start_date"); // 开始时间
					localCouponSmsResult.endDate = smsResultJSON.getLong("end_date"); // 结束时间
					localCouponSmsResult.createTime = smsResultJSON.getLong("create_time"); // 创建时间
					localCouponSmsResult.quantity = smsResultJSON.getInt("quantity"); // 优惠券数量
				 }
			} catch (Exception ex) {
			}
		}
		return localCouponSmsResult;
	}
	
}
