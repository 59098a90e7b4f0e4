/*
 * Fetches one page of a user's plans and returns them as MessageBean objects. A page of 0 skips
 * the request, and a limit of 0 is replaced by 10 before signing so the signature and the query
 * agree. The catch is empty, so a failure after the response is created returns that response with
 * whatever was set before the error.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.MessageBean;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 计划列表
 */
public final class PlanListResponse extends ApiResponse implements Serializable {

	/**
	 * Holds MessageBean objects, attached only after every record parses.
	 */
	public ArrayList items;// 数组

	/**
	 * 获取 计划列表 核心
	 *
	 * @param userId 用户 id
	 * @param page   页码，为 0 时不请求
	 * @param limit  每页条数，为 0 时按 10 条
	 */
	public static PlanListResponse fetchPlans(int userId, int page, int limit) {
		PlanListResponse planListResponse = null;
		// Only page 0 is rejected; negative pages are signed and sent.
		if (page != 0) {
			String str_page = "page" + page;
			String str_user_id = "user_id" + userId;
			// Only 0 is defaulted, for example limit 0 becomes 10; negative limits pass through.
			if (limit == 0) {
				limit = 10;
			}
			String sign = SignUtil.sign(SignUtil.sign("plans.read", str_user_id, str_page, "limit" + limit));
			String url = ApiConfig.buildApiUrl(1013, "sign=" + sign);
			url += "&user_id=" + userId;
			url += "&page=" + page;
			url += "&limit=" + limit;
			try {
				String jsonstr = HttpUtil.fetchCached(url, true);
				planListResponse = null;
				if (jsonstr != null && !"".equals(jsonstr) && jsonstr.contains("results")) {
					// After this point an exception leaves this response in place with total set
					// and items null.
					planListResponse = new PlanListResponse();
					JSONObject json = new JSONObject(jsonstr);
					/*抓取总条数*/
					planListResponse.total = json.getInt("total");
					JSONArray array = json.getJSONArray("results");

					ArrayList list = new ArrayList<MessageBean>();

					for (int i = 0; i < array.length(); i++) {
						JSONObject json1 = array.getJSONObject(i);
						MessageBean messageBean = new MessageBean();
						// The bean's id holds create_time and its type holds the plan id; maturity
						// goes to status.
						messageBean.id = json1.getLong("create_time"); // create_time
						messageBean.type = json1.getInt("id");
						messageBean.status = json1.getInt("maturity");
						messageBean.title = json1.getString("title"); // title
						messageBean.time = json1.getLong("comply_time"); // comply_time
						list.add(messageBean);
					}

					planListResponse.items = list;

				} else {
					planListResponse = null;
				}
			} catch (Exception e) {
			}

		}

		return planListResponse;
	}

}
