/*
 * Fetches one coupon's detail by id through a signed GET and copies id, title, description, start
 * and end dates and remaining count into a new instance. An empty reply or one without "results"
 * gives null. The instance is created before its fields are read, so a missing field ends the try
 * early and the partly filled instance is still returned.
 */
package com.bririvan.life.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 获取优惠券详情
 */
public final class CouponDetailFetcher extends ApiResponse implements Serializable {
	public Integer couponId,remainCount;
	public String title,description;
	public Long startDate,endDate;
	
	/**
	 * 获取优惠券详情
	 * 
	 * @param coupon_id
	 *            优惠券ID
	 */
	public static CouponDetailFetcher fetchCouponDetail(int coupon_id) {
		String extraUrl = ApiConfig.buildApiUrl(1019,
				"sign=" + SignUtil.sign(SignUtil.buildSignSource("restaurants.coupon_detail", "coupon_id"+coupon_id)));
		
		// The coupon id in the query is the same value that went into the signature source above,
		// so both must change together.
		extraUrl += "&coupon_id=" + coupon_id;
		
		CouponDetailFetcher result = null;
		try {
			String s = null;
			s = HttpUtil.fetch(extraUrl);
			if (s == null || "".equals(s) || !s.contains("results"))
				return result;
			
			JSONObject json = new JSONObject(s);
			result = new CouponDetailFetcher();
			JSONObject dataObj = json.getJSONObject("results");
			result.couponId = dataObj.getInt("id");
			result.description = dataObj.getString("description");
			result.startDate = dataObj.getLong("start_date");
			result.endDate = dataObj.getLong("end_date");
			result.title = dataObj.getString("title");
			result.remainCount = dataObj.getInt("remain");
			
		} catch (Exception e) {
		}
		return result;
	}
}
