/*
 * Loads the items of one price-guessing term through a signed GET and maps each into a ProfileBean
 * for display. For each item, the item id and name, the restaurant id, title and address, and an
 * image URL chosen by screen density are copied into bean fields. The term id goes into count and
 * level starts at 0. The result is null on a zero term id, a blank or "results"-less reply, or any
 * parse error, so one malformed item drops the whole list.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.LinkBean;
import com.bririvan.model.ProfileBean;
import com.bririvan.model.TravelPlan;

/**
 * 获取竞猜收集
 */
public final class GuessPriceFetcher extends ApiResponse implements Serializable {
	
	/**
	 * Raw list holding one ProfileBean per returned entry.
	 */
	public List guessPrices;
	/**
	 * The reply's total is stored here rather than in the inherited total field.
	 */
	public int total2;
	
	/**
	 * 获取竞猜信息
	 * 
	 * @param guessPriceTermId 竞猜信息ID,limit 显示个数，random 是否乱序
	 * 
	 * @return 竞猜列表
	 */
	public static GuessPriceFetcher fetchGuessPrices(int guessPriceTermId, int limit, boolean random) {
		if (guessPriceTermId == 0) {
			return null;
		}
		// A negative limit falls back to 3; zero is passed through unchanged.
		if (limit < 0) {
			limit = 3;
		}
		// limit and random are both signed, so the default above must be applied before this line
		// for the query and the signature to agree.
		String extraUrl = ApiConfig.buildApiUrl(1052,
				"sign=" + SignUtil.sign(SignUtil.buildSignSource("guess_prices.all", "guess_price_term_id"+guessPriceTermId, "limit"+limit, "random"+random)));
		
		extraUrl += "&guess_price_term_id=" + guessPriceTermId;
		
		extraUrl += "&limit=" + limit;
		
		extraUrl += "&random=" + random;
		
		GuessPriceFetcher result = null;
		try {
			String s = null;
			s = HttpUtil.fetch(extraUrl);
			if (CommonUtils.isBlank(s) || !s.contains("results"))
				return null;
			result = new GuessPriceFetcher();
			JSONObject mapJsonA = new JSONObject(s);

			result.total2 = mapJsonA.getInt("total");
			JSONArray jsonArray = mapJsonA.getJSONArray("results");
			List guessPrices = new ArrayList();

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject dataJsonO = jsonArray.getJSONObject(i);

				ProfileBean profileBean = new ProfileBean();

				profileBean.setId(dataJsonO.getInt("id"));
				profileBean.setLocation(dataJsonO.getString("name"));

				// The LinkBean only carries the three image sizes: url holds small, remark medium,
				// name big.
				LinkBean linkBean = new LinkBean();
				JSONObject picObj = dataJsonO.getJSONObject("images");
				linkBean.url = picObj.getString("small");
				linkBean.remark = picObj.getString("medium");
				linkBean.name = picObj.getString("big");
				
				TravelPlan t=new TravelPlan();
				JSONObject sobj=dataJsonO.getJSONObject("restaurant");
				t.count=sobj.getInt("id");
				t.title=sobj.getString("title");
				t.description=sobj.getString("address");
				
				// The restaurant's id, title and address are stored in the page, nickname and
				// avatar fields of the bean.
				profileBean.setPage(sobj.getInt("id"));// 餐厅ID
				profileBean.setNickname(sobj.getString("title"));// 餐厅名称
				profileBean.setAvatar(sobj.getString("address"));// 餐厅地址
				
				// 按屏幕密度选择图片尺寸
				String imageUrl="";
				float scale = ApiConfig.density;
				// Example: density 1.0 picks the small image and 2.0 picks medium; a density below
				// 1 leaves the URL empty, and the big image is never chosen.
				if (scale >= 1 && scale < 1.5) {
					imageUrl = linkBean.url;
				} else if (scale >= 1.5) {
					imageUrl = linkBean.remark;
				}
				profileBean.setSignature(imageUrl);
				// level starts at 0; GuessPriceSubmitter later sends it as the guessed price.
				profileBean.setLevel(0);
				profileBean.setCount(guessPriceTermId);      //竞猜期号
				
				guessPrices.add(profileBean);
			}
			result.guessPrices = guessPrices;
			
			return result;
		}catch (Exception e) {
			
		}
		return null;
	}
}
