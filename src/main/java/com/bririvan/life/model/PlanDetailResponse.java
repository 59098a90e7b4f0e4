/*
 * Loads a single plan for a user and fills the response's fields from the reply's "results"
 * object. The user and plan ids are signed and sent without checks, and the reply comes from the
 * cached helper. Coordinates arrive as strings and are converted only when they are non-empty. The
 * response is created before parsing and the catch only prints the error, so a parse failure
 * returns an object holding the fields set before the failing key.
 */
package com.bririvan.life.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 计划详情
 */
public final class PlanDetailResponse extends ApiResponse implements Serializable {

    public String address;//地址
    public long complyTime;
    /**
     * Boxed types stay null until parsing reaches them.
     */
    public Integer dittoEnable;
    public Integer id;
    public Integer restaurantId;
    /**
     * Stays null when the reply's latitude string is empty after trimming; the same holds for
     * longitude.
     */
    public Double latitude;//纬度
    public Double longitude;//经度
    public Integer remindInterval;
    public long remindTime ;
    public Integer styleId;
    public String title;
    public Integer userId;//user_id
    public String restaurantTitle;
    public long createTime;
	
	/**
	 * 获取 日程详情 核心
	 */
	public static PlanDetailResponse fetchPlan(int userId, int plan_id) {
		PlanDetailResponse planDetailResponse = null;
		// Neither id is checked; zero or negative values are signed and sent.
		String str_plan_id = "plan_id" + plan_id;
		String sign = SignUtil.sign(SignUtil.sign("plans.show", "user_id" + userId, str_plan_id));
		String url = ApiConfig.buildApiUrl(1014, "sign=" + sign);
		url += "&user_id=" + userId;
		url += "&plan_id=" + plan_id;
		try {
			String jsonstr = HttpUtil.fetchCached(url, true);
			if (jsonstr != null && !"".equals(jsonstr) && jsonstr.contains("results")) {
				planDetailResponse = new PlanDetailResponse();
				JSONObject json = new JSONObject(jsonstr);
				// Here "results" is a single plan object.
				JSONObject plan_show_data = json.getJSONObject("results");
				planDetailResponse.address = plan_show_data.getString("address");
				planDetailResponse.complyTime = plan_show_data.getLong("comply_time");
				planDetailResponse.dittoEnable = plan_show_data.getInt("ditto_enable");
                planDetailResponse.id = plan_show_data.getInt("id");

                // For example " 31.25 " trims to "31.25" and becomes 31.25. Text that is not a
                // number makes Double.valueOf throw, which stops parsing.
                String result1 = plan_show_data.getString("latitude").trim();
                String result2 = plan_show_data.getString("longitude").trim();
                if (result1 != null && !result1.equals("")) {
                    planDetailResponse.latitude = Double.valueOf(result1);
                }
                if (result2 != null && !result2.equals("")) {
                    planDetailResponse.longitude = Double.valueOf(result2);
                }

				// If any key from here on is missing, the fields after it keep their defaults in
				// the returned object.
				planDetailResponse.remindInterval = plan_show_data.getInt("remind_interval");
				planDetailResponse.remindTime = plan_show_data.getLong("remind_time");
				planDetailResponse.restaurantTitle = plan_show_data.getString("restaurant_title");
                planDetailResponse.title = plan_show_data.getString("title");
                planDetailResponse.restaurantId = plan_show_data.getInt("restaurant_id");
                planDetailResponse.styleId = plan_show_data.getInt("style_id");
                planDetailResponse.userId = plan_show_data.getInt("user_id");
                planDetailResponse.createTime = plan_show_data.getLong("create_time");

			} else {
				planDetailResponse = null;
			}
		} catch (Exception e) {
			// The exception is only printed; the variable is not reset, so a response created
			// before the failure is still returned.
			e.printStackTrace();
		}
		return planDetailResponse;
	}

    @Override
    public final String toString() {
        // Labels use the JSON key names rather than the field names.
        return "PlanShow_data [address=" + address + ", comply_time=" + complyTime + ", ditto_enable=" + dittoEnable + ", id=" + id + ", restaurant_id="
                + restaurantId + ", latitude=" + latitude + ", longitude=" + longitude + ", remind_interval=" + remindInterval + ", remind_time=" + remindTime + ", style_id="
                + styleId + ", title=" + title + ", user_id=" + userId + ", restaurant_title=" + restaurantTitle + ", create_time=" + createTime + "]";
    }

}
