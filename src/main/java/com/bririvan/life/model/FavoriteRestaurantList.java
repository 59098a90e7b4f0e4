/*
 * Loads one page of the restaurants a user has favourited, using a cached GET. It returns a model
 * holding the inherited total and the page's entries as ImageBean objects, or null when the body
 * is empty, lacks "results", or fails to parse. The sign is computed from the method name with
 * user_id, page and limit pieces. Those values are then appended to the URL that buildApiUrl
 * produces from the number 1037 and the sign fragment.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.ImageBean;

/**
 * 用户收藏的店铺列表
 * 
 */
public final class FavoriteRestaurantList extends ApiResponse implements Serializable {

  public ArrayList<ImageBean> restaurants;

  public static FavoriteRestaurantList fetchFavoriteRestaurants(int userId, int page, int limit) {

    String apiMethod = "users.favorite_restaurants";

    String paramUserId = "user_id" + userId;
    String paramPage = "page" + page;
    String paramLimit = "limit" + limit;

    String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramPage, paramLimit));
    StringBuilder urlBuilder = new StringBuilder(ApiConfig.buildApiUrl(1037,
                                                 "sign=" + signStr + ""));
    // The query repeats the signed values in the same order. For example, userId 5, page 2, limit
    // 10 gives "&user_id=5&page=2&limit=10".
    urlBuilder.append("&user_id=" + userId + "&page=" + page + "&limit=" + limit);
    String url = urlBuilder.toString();

    FavoriteRestaurantList model = null;
    try {
      String result = HttpUtil.fetchCached(url, true);
      if (result == null || "".equals(result) || !result.contains("results")) {
        return null;
      } else {
        JSONObject jsonObject = new JSONObject(result);
        model = new FavoriteRestaurantList();
        // total is read from the top level of the response; results holds only the current page.
        model.total = jsonObject.getInt("total");

        ArrayList<ImageBean> list = new ArrayList<ImageBean>();
        JSONArray jb = jsonObject.getJSONArray("results");
        for (int i = 0; i < jb.length(); i++) {
          JSONObject object = jb.getJSONObject(i);
          ImageBean restaurant = new ImageBean();
          restaurant.id = object.getInt("id");
          restaurant.title = object.getString("title");
          // video is stored in url, video_image in summary and address in thumbnail.
          restaurant.url = object.getString("video");
          restaurant.summary = object.getString("video_image");
          restaurant.thumbnail = object.getString("address");
          list.add(restaurant);
        }

        model.restaurants = list;
        return model;

      }
    } catch (Exception e) {
      // Any JSON error returns null and drops the entries already parsed, including a key missing
      // from one entry.
      return null;
    }

  }
}
