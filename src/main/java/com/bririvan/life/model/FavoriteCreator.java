/*
 * Creates a favorite for either a ranking or a dining place through a signed form POST and returns
 * the new favorite id and the reply's total. Exactly one of the two target ids must be nonzero;
 * otherwise nothing is sent and null returns. Blank or "results"-less replies give null, and a
 * parse error after construction leaves the instance partly filled.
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
 * 创建收藏
 */
public final class FavoriteCreator extends ApiResponse implements Serializable {
	public Integer favoriteId;
	
	/**
	 * 创建一个收藏，rankingId与diningId二者只能传一个非0值
	 * 
	 * @param userId
	 *            用户id
	 * @param rankingId
	 *            排行id
	 * @param diningId
	 *            餐厅id
	 */
	public static FavoriteCreator createFavorite(int userId,int rankingId,int diningId) {
		// The part for the target that is not used stays an empty string and is still passed to
		// buildSignSource in its slot.
		String diningPart="",rankingPart="";
		Map<String,String> params = new HashMap<String,String>();
		
		String userIdPart="user_id"+userId;
		
		// Example: rankingId 0 and diningId 7 sends dining_id=7 and signs "dining_id7"; both zero
		// or both nonzero return null before any request.
		if(rankingId==0 && diningId!=0){
			diningPart="dining_id"+diningId;
			params.put("dining_id", String.valueOf(diningId));
		}else if(rankingId!=0 && diningId==0){
			rankingPart="ranking_id"+rankingId;
			params.put("ranking_id", String.valueOf(rankingId));
		}else{
			return null;
		}
		
		params.put("user_id", String.valueOf(userId));
		params.put("invoke", "favorites.create");
		params.put("identifier", ApiConfig.identifierValue);
		params.put("device", String.valueOf(2));
		// Parts are passed as user, ranking, dining in that order, whichever target is set.
		params.put("sign", SignUtil.sign(SignUtil.buildSignSource("favorites.create", userIdPart, rankingPart, diningPart)));
		
		FavoriteCreator result = null;
		try {
			String extraUrl="http://api.example/api?";
			String s = null;
			s = HttpUtil.post(extraUrl, params);
			if (s == null || "".equals(s) || !s.contains("results"))
				return result;
			
			result = new FavoriteCreator();
			JSONObject obj = new JSONObject(s);
			result.total = obj.getInt("total");
			
			JSONObject json = obj.getJSONObject("results");
			result.favoriteId = json.getInt("id");
		} catch (Exception e) {
		}
		return result;
	}
}
