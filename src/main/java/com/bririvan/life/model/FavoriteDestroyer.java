/*
 * Removes a favorite through a signed form POST and returns the reply's total and the id from
 * "results" as a string. As with creation, exactly one of rankingId and diningId must be nonzero,
 * or the call returns null before any request is made. The signature covers the favorite id, user
 * id and the chosen target id. Blank or "results"-less replies give null.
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
 * 取消收藏
 */
public final class FavoriteDestroyer extends ApiResponse implements Serializable {
	public String favoriteId;
	
	/**
	 * 取消收藏，rankingId与diningId二者只能传一个非0值
	 * 
	 * @param favoriteId
	 *            收藏id
	 * @param userId
	 *            用户id
	 * @param rankingId
	 *            排行id
	 * @param diningId
	 *            餐厅id
	 */
	public static FavoriteDestroyer destroyFavorite(int favoriteId,int userId,int rankingId,int diningId) {
		Map<String,String> params = new HashMap<String,String>();
		String favoritePart="favorite_id"+favoriteId;
		String userIdPart="user_id"+userId;
		String diningPart="",rankingPart="";
		// Example: favoriteId 5, userId 9, rankingId 3, diningId 0 signs "favorite_id5",
		// "user_id9", "ranking_id3" and sends ranking_id=3.
		if(rankingId==0 && diningId!=0){
			diningPart="dining_id"+diningId;
			params.put("dining_id", String.valueOf(diningId));
			String sign=SignUtil.sign(SignUtil.buildSignSource("favorites.destroy", favoritePart,userIdPart,diningPart));
			params.put("sign", sign);
		}else if(rankingId!=0 && diningId==0){
			rankingPart="ranking_id"+rankingId;
			params.put("ranking_id", String.valueOf(rankingId));
			String sign=SignUtil.sign(SignUtil.buildSignSource("favorites.destroy", favoritePart,userIdPart,rankingPart));
			params.put("sign", sign);
		}else{
			return null;
		}
		
		// These fields are added after the branch, so the early null return sends nothing at all.
		params.put("favorite_id", String.valueOf(favoriteId));
		params.put("user_id", String.valueOf(userId));
		params.put("invoke", "favorites.destroy");
		params.put("identifier", ApiConfig.identifierValue);
		params.put("device", String.valueOf(2));
		
		FavoriteDestroyer result = null;
		try {
			String extraUrl="http://api.example/api?";
			String s = null;
			s = HttpUtil.post(extraUrl, params);
			if (s == null || "".equals(s) || !s.contains("results"))
				return result;
			
			result = new FavoriteDestroyer();
			JSONObject obj = new JSONObject(s);
			result.total = obj.getInt("total");
			
			JSONObject json = obj.getJSONObject("results");
			// The id is read as a string here, whereas FavoriteCreator reads it as an int.
			result.favoriteId = json.getString("id");
		} catch (Exception e) {
		}
		return result;
	}
}
