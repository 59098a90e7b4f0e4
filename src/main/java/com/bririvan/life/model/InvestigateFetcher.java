/*
 * Fetches one survey for a user through a signed GET. It fills the id, maturity, title, published
 * date, explanation, an answered flag and the option list; the options come from handing the
 * "content" object to QuestionAnswer.parseContent. Null returns only for blank or "results"-less
 * replies. A later parse error leaves a partly filled instance, since it is created before any
 * field is read.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.PairBean;

public final class InvestigateFetcher extends ApiResponse implements Serializable {
	public Integer investigateId;
	public String maturity,title,published,explanation;
	public Boolean answered;
	public ArrayList options;

	/**
	 * 获取调查问卷 
	 * 
	 * @param userId
	 *            用户ID
	 */
	public static InvestigateFetcher fetchInvestigate(int userId,int investigateId) {
		String extraUrl = ApiConfig.buildApiUrl(1048,
				"sign=" + SignUtil.sign(SignUtil.buildSignSource("questions_answers.investigate_show",
						"user_id" + userId,"investigate_id"+investigateId)));
		
		extraUrl += "&investigate_id=" + investigateId + "&user_id=" + userId;
		
		InvestigateFetcher result = null;
		try {
			String s = null;
			s = HttpUtil.fetch(extraUrl);
			if (s == null || "".equals(s) || !s.contains("results"))
				return result;
			
			result = new InvestigateFetcher();
			JSONObject json = new JSONObject(s).getJSONObject("results");
			result.investigateId = json.getInt("id");
			result.maturity = json.getString("maturity");
			result.title = json.getString("title");
			result.published = json.getString("published");
			result.explanation = json.getString("explanation");
			// is_answer 0 maps to false and 1 to true; any other value leaves answered null.
			int is_answer = json.getInt("is_answer");
			if (is_answer == 0){
				result.answered = false;
			} else if (is_answer == 1){
				result.answered = true;
			}
			
			// This runs last, so a failure inside parseContent still leaves every earlier field
			// set.
			result.options = QuestionAnswer.parseContent(json.getJSONObject("content"));
		} catch (Exception e) {
		}
		return result;
	}
}
