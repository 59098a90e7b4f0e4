/*
 * Submits a user's price guesses. The list of ProfileBean items is turned into a JSON array
 * string, and that string is sent as the "data" field of a signed form POST. The call returns the
 * "success" boolean from the reply's results. It returns false for a nonpositive user id, a null
 * list, a blank or "results"-less reply, or any exception.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.ProfileBean;

/**
 * 提交竞猜信息
 */
public final class GuessPriceSubmitter extends ApiResponse implements Serializable {
	
	
	
	/**
	 * 将竞猜列表组装成json格式的String串
	 * @param guessPriceList
	 * @return 成功返回非空json串, 失败返回null
	 */ 
	private static String buildGuessPricesJson(List guessPriceList) { 
		// Each bean becomes one object: guess_price_id from its id, price from its level, second
		// from its last-login value. Example: id 4 and level 120 give
		// {"guess_price_id":4,"price":120,"second":…}. Any exception, including an element that is
		// not a ProfileBean, makes the method return null.
		String json = null;
		try{
			JSONArray dataObj2 = new JSONArray();
			//json格式组装
			for (ProfileBean profileBean : (List<ProfileBean>)guessPriceList) {
				JSONObject dataObj1 = new JSONObject();
				
				dataObj1.put("guess_price_id", profileBean.getId());
				dataObj1.put("price", profileBean.getLevel());
				dataObj1.put("second", profileBean.getLastLogin());

				dataObj2.put(dataObj1);
				
			}
			
			json=dataObj2.toString();
			return json;
			
		}catch (Exception e) {
		}
		return json;
	}
	/**
	 * 提交竞猜信息
	 * 
	 * @param userId 用户
	 * @param guessPriceList 竞猜内容
	 * @return 成功ture 失败false
	 */
	public static boolean submitGuessPrices(int userId, List guessPriceList) {
		boolean result = false;
		if (userId <= 0) {
			return result;
		}
		if (guessPriceList == null || guessPriceList.size() < 0) {
			return result;
		}
		
		// The JSON string is built once and used both in the signature source and as the sent
		// "data" value, so the two are always identical.
		String guessPricesJson = buildGuessPricesJson(guessPriceList);
		
		Map<String, String> params = new HashMap<String,String>();
		
		String sign1=SignUtil.buildSignSource("guess_prices.create", "user_id"+userId, "data"+guessPricesJson);
		
		params.put("user_id", String.valueOf(userId));
		params.put("data", guessPricesJson);
		params.put("invoke", "guess_prices.create");
		params.put("identifier", ApiConfig.identifierValue);
		params.put("device", String.valueOf(2));
		params.put("sign",  SignUtil.sign(sign1));
		
		try {
			String extraUrl="http://api.example/api?";
			String responseData = HttpUtil.post(extraUrl, params);
			if (!CommonUtils.isBlank(responseData) && responseData.contains("results")) {
				JSONObject rootObj = new JSONObject(responseData);
				// getBoolean throws if "success" is missing or not a boolean, and the catch then
				// returns false.
				result = rootObj.getJSONObject("results").getBoolean("success");
			}
		} catch (Exception e) {
			return result;
		}
		return result;
	}
}
