/*
 * Fetches the reward list for one guess-price term as ReportBean objects. The method signs the
 * term id, fetches the reply and copies each reward's fields into a bean. It returns null when the
 * id is zero, when the reply has no "results", or when parsing fails.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.ReportBean;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.SignUtil;

/**
 * 猜价格奖励列表
 *
 */
public final class GuessPriceRewardsResponse extends ApiResponse implements Serializable {

	/**
	 * Holds ReportBean objects, set only after a successful parse.
	 */
	public List items;// 奖励数组

	/**
	 * 获取 核心方法
	 */
	public static GuessPriceRewardsResponse fetchRewards(int guessPriceTermId) {
		GuessPriceRewardsResponse response = null;
		// Any non-zero id is requested, including negative ones.
		if (guessPriceTermId != 0) {
			String sign = SignUtil.sign(SignUtil
					.sign("guess_prices.rewards", "guess_price_term_id" + guessPriceTermId));
			String url = ApiConfig.buildApiUrl(1055, "sign=" + sign);
			url += "&guess_price_term_id=" + guessPriceTermId;
			try {
				String result = HttpUtil.fetch(url);
				// There is no else branch here, so a reply without "results" leaves the response
				// null.
				if (!CommonUtils.isBlank(result) && result.contains("results")) {

					JSONObject json = new JSONObject(result);
					response = new GuessPriceRewardsResponse();
					/*抓取总条数*/
					response.total = json.getInt("total");
					JSONArray array = json.getJSONArray("results");

					response.items = new ArrayList<ReportBean>();

					int size = array.length();
					for (int i = 0; i < size; i++) {
						JSONObject json1 = array.getJSONObject(i);
						ReportBean report = new ReportBean();
						// Key mapping: id→id, title→name, value→status, unit→detail,
						// prefix→reason.
						report.id = json1.getInt("id");
						report.name = json1.getString("title");
						report.status = json1.getInt("value");
						report.detail = json1.getString("unit");
						report.reason = json1.getString("prefix");
						response.items.add(report);
					}

				}

			} catch (Exception e) {
				// One malformed reward discards the whole list.
				response = null;
			}

		}

		return response;
	}

}
