/*
 * Recommends a restaurant by multipart POST, optionally with a picture file. It returns the id the
 * server assigns, or null on missing required text, a body without "results", or an exception
 * before the model exists. The sign is computed over the method name and eight pieces, with phone
 * and video contributing empty strings when they were not given.
 */
package com.bririvan.life.model;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 门店推荐
 * 
 */
public final class RestaurantRecommend extends ApiResponse implements Serializable {

  /**
   * Read from results.id of the response.
   */
  public Integer restaurantId;

  public static RestaurantRecommend recommendRestaurant(int userId, String restaurant,
                                                        String longitude, String latitude,
                                                        String address, String reason,
                                                        String phone, String video, File file) {
    // restaurant, longitude, latitude, address and reason are required. userId, phone, video and
    // file are optional here, so a userId of 0 is sent as "0".
    if (restaurant == null || "".equals(restaurant) || longitude == null || "".equals(longitude)
        || latitude == null || "".equals(latitude) || address == null || "".equals(address)
        || reason == null || "".equals(reason)) {
      return null;
    } else {

      // The picture goes under "pic" only when a file is supplied. Otherwise an empty map is
      // passed to postMultipart.
      Map<String, File> fileParams = new HashMap<String, File>();
      if (file != null) {
        fileParams.put("pic", file);
      }

      Map<String, String> params = new HashMap<String, String>();

      String apiMethod = "users.recommend";
      String paramUserId = "user_id" + userId;
      String paramrestaurant = "restaurant" + restaurant;
      String paramlongitude = "longitude" + longitude;
      String paramlatitude = "latitude" + latitude;
      String paramaddress = "address" + address;
      String paramreason = "reason" + reason;
      // These pieces stay empty when phone or video is missing, yet they are still passed to
      // buildSignString. For example, phone "123" gives "phone123", and no phone gives "".
      String paramphone = "";
      String paramvideo = "";

      params.put("user_id", String.valueOf(userId));
      params.put("restaurant", restaurant);
      params.put("longitude", longitude);
      params.put("latitude", latitude);
      params.put("address", address);
      params.put("reason", reason);

      if (phone != null && !"".equals(phone)) {
        paramphone = "phone" + phone;
        params.put("phone", phone);
      }
      if (video != null && !"".equals(video)) {
        paramvideo = "video" + video;
        params.put("video", video);
      }

      params.put("invoke", apiMethod);
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));

      // Pieces are signed in this order: user_id, restaurant, longitude, latitude, address,
      // reason, phone, video.
      String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramrestaurant,
                                                   paramlongitude, paramlatitude, paramaddress,
                                                   paramreason, paramphone, paramvideo));

      params.put("sign", signStr);

      RestaurantRecommend model = null;
      try {
        String result = HttpUtil.postMultipart("http://service.example/api?", params,
                                               fileParams);
        if (result == null || "".equals(result) || !result.contains("results")) {
          return null;
        } else {
          model = new RestaurantRecommend();
          JSONObject jsonObject = new JSONObject(result);
          // total is read from the top level of the response. A missing total throws after
          // construction, so the catch returns an object with restaurantId null.
          model.total = jsonObject.getInt("total");
          JSONObject jb = jsonObject.getJSONObject("results");
          model.restaurantId = jb.getInt("id");

          return model;
        }
      } catch (Exception e) {
        // model is null here unless the exception happened after it was constructed.
        return model;
      }
    }
  }

}
