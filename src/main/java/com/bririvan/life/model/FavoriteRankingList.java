/*
 * Loads one page of the rankings a user has favourited, using a cached GET. It returns a model
 * holding the inherited total and the page's entries as RecordBean objects, or null on any
 * failure. The sign covers the method name, user_id, page and limit, and the same three values are
 * appended to the URL after the sign fragment.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.RecordBean;

/**
 * 用户收藏的排行榜
 * 
 */
public final class FavoriteRankingList extends ApiResponse implements Serializable {

  public ArrayList<RecordBean> rankings;

  public static FavoriteRankingList fetchFavoriteRankings(int userId, int page, int limit) {

    String apiMethod = "users.favorite_rankings";
    String paramUserId = "user_id" + userId;
    String paramPage = "page" + page;
    String paramLimit = "limit" + limit;
    // With userId 3, page 1 and limit 20, the signed pieces are "user_id3", "page1" and "limit20".
    String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramPage, paramLimit));
    StringBuilder urlBuilder = new StringBuilder(ApiConfig.buildApiUrl(1036,
                                                 "sign=" + signStr + ""));
    urlBuilder.append("&user_id=" + userId + "&page=" + page + "&limit=" + limit);
    String url = urlBuilder.toString();

    FavoriteRankingList model = null;
    try {
      String result = HttpUtil.fetchCached(url, true);
      if (result == null || "".equals(result) || !result.contains("results")) {
        return null;
      } else {
        JSONObject jsonObject = new JSONObject(result);
        model = new FavoriteRankingList();
        // total is read from the top level of the response, not from results. If it is missing,
        // getInt throws and the call returns null.
        model.total = jsonObject.getInt("total");
        ArrayList<RecordBean> list = new ArrayList<RecordBean>();
        JSONArray jb = jsonObject.getJSONArray("results");
        for (int i = 0; i < jb.length(); i++) {
          JSONObject object = jb.getJSONObject(i);
          RecordBean record = new RecordBean();
          // title is stored in name, published in time as a long, and summary in path. A missing
          // key in any single entry throws and discards the whole page.
          record.id = object.getInt("id");
          record.name = object.getString("title");
          record.time = object.getLong("published");
          record.path = object.getString("summary");
          list.add(record);
        }

        model.rankings = list;
        return model;

      }
    } catch (Exception e) {
      return null;
    }

  }
}
