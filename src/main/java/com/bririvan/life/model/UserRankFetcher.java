/*
 * Fetches a guessing term's rankings through a signed GET, optionally filtered to one user, and
 * maps each entry into a StatsBean. Signature parts and query parameters are built from the same
 * adjusted values so the two agree. It returns null for term id 0, a blank or "results"-less
 * reply, or any parse error.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.StatsBean;

/**
 * 获取竞猜排行信息
 */
public final class UserRankFetcher extends ApiResponse implements Serializable {
	
	public ArrayList ranks;
	
	/**
	 * 获取竞猜排行信息
	 * 
	 * @param guessPriceTermId 竞猜期号
	 * limit 获取个数
	 * userId 用户ID，获取我的排行时传非0值
	 * 
	 * @return 竞猜列表
	 */
	public static UserRankFetcher fetchUserRanks(int guessPriceTermId, int limit, int userId) {
		UserRankFetcher urf = null;
		if (guessPriceTermId == 0) {
			return null;
		}
		String sgp1="term_id"+guessPriceTermId;
		String sgp2="";
		// A negative limit becomes 5 in both the query and its signature part; zero is kept as
		// sent.
		if (limit < 0) {
			limit = 5;
			sgp2="limit5";
		} else {
			sgp2="limit"+limit;
		}
		String sgp3="";
		// userId 0 means no user filter: the signature gets an empty part and the query omits
		// user_id.
		if (userId != 0) {
			sgp3="user_id"+userId;
		}
		
		// Parts are signed in the order term, user, limit. Example: term 12, limit -1, user 0
		// gives "term_id12", "", "limit5".
		String extraUrl = ApiConfig.buildApiUrl(1056,
				"sign=" + SignUtil.sign(SignUtil.buildSignSource("guess_prices.user_ranks", 
						sgp1, sgp3, sgp2)));
		
		extraUrl += "&term_id=" + guessPriceTermId;
		
		extraUrl += "&limit=" + limit;
		
		if (userId != 0) {
			extraUrl += "&user_id=" + userId;
		}
		
		try {
			String s = null;
			s = HttpUtil.fetch(extraUrl);
			if (CommonUtils.isBlank(s) || !s.contains("results"))
				return null;
			urf = new UserRankFetcher();
			JSONObject mapJsonA = new JSONObject(s);
			JSONArray jsonArray = mapJsonA.getJSONArray("results");
			urf.total = mapJsonA.getInt("total");
			ArrayList grs = new ArrayList();

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject dataJsonO = jsonArray.getJSONObject(i);

				StatsBean guessPriceRank = new StatsBean();

				// StatsBean fields are reused: type holds the user id, position the price
				// difference, status the guess price id, count the rank number, and timestamp the
				// "second" value.
				guessPriceRank.id = dataJsonO.getInt("id");
				guessPriceRank.type = dataJsonO.getInt("user_id");
				guessPriceRank.position = dataJsonO.getInt("diff_price");
				guessPriceRank.status = dataJsonO.getInt("guess_price_id");
				guessPriceRank.count = dataJsonO.getInt("rank_number");
				guessPriceRank.timestamp = dataJsonO.getLong("second");
				grs.add(guessPriceRank);
			}
			urf.ranks = grs;
			
			return urf;
		} catch (Exception e) {
		}
		return null;
	}
}
