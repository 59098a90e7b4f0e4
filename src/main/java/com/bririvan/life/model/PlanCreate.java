/*
 * Creates a plan on the remote API with one signed form POST and turns the JSON answer into a
 * PlanCreate holding the total, the new plan id and its user id. Required fields are checked
 * first. Optional fields go into both the form and the sign list only when they are non-zero. The
 * sign pieces are passed in a fixed order of their own, separate from the map. Returns null when
 * the checks fail or the answer has no results.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

public final class PlanCreate extends ApiResponse implements Serializable {
  public Integer planId;
  public String userId;

  public static PlanCreate create(int userId, int restaurantId, String title, double longitude, double latitude, String address, int styleId, long complyTime, long remindTime, int reserved, int dittoEnable)
  {
    // Any zero id or complyTime, or a null or empty title or address, skips the request and
    // returns null; longitude, latitude, remindTime and dittoEnable may be zero.
    if ((userId != 0) && (title != null) && (!"".equals(title)) && (address != null) && (!"".equals(address))
        && (styleId != 0) && (restaurantId != 0) && (complyTime != 0L))
    {
      Map params = new HashMap();
      // each signed field is its parameter name followed by its value
      String userIdSign = "user_id" + userId;
      String titleSign = "title" + title;
      String addressSign = "address" + address;
      String styleIdSign = "style_id" + styleId;
      String complyTimeSign = "comply_time" + complyTime;
      String restaurantIdSign = "restaurant_id" + restaurantId;
      // An optional field that is skipped leaves an empty string in its slot of the sign list, so
      // the list always has the same positions.
      String longitudeSign = "";
      if (longitude != 0.0D)
      {
        longitudeSign = "longitude" + longitude;
        params.put("longitude", new StringBuilder(String.valueOf(longitude)).toString());
      }
      String latitudeSign = "";
      if (latitude != 0.0D)
      {
        latitudeSign = "latitude" + latitude;
        params.put("latitude", new StringBuilder(String.valueOf(latitude)).toString());
      }
      String remindTimeSign = "";
      if (remindTime != 0L)
      {
        remindTimeSign = "remind_time" + remindTime;
        params.put("remind_time", String.valueOf(remindTime));
      }
      // remind_interval is always sent as 30, and the literal remind_interval30 is always in the
      // sign list, so the two must change together.
      params.put("remind_interval", String.valueOf(30));
      String dittoEnableSign = "";
      if (dittoEnable != 0)
      {
        dittoEnableSign = "ditto_enable" + dittoEnable;
        params.put("ditto_enable", String.valueOf(dittoEnable));
      }
      params.put("user_id", String.valueOf(userId));
      params.put("restaurant_id", String.valueOf(restaurantId));
      params.put("title", title);
      params.put("address", address);
      params.put("style_id", String.valueOf(styleId));
      params.put("comply_time", String.valueOf(complyTime));
      params.put("invoke", "plans.create");
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));
      // The same values must appear here and in params, e.g. userId 7 gives user_id7 in this list
      // and user_id=7 in the form; the order here does not depend on the HashMap order of params.
      params.put("sign", SignUtil.sign(SignUtil.buildSignBase(new String[] { "plans.create", userIdSign, restaurantIdSign,
          titleSign, addressSign, styleIdSign, complyTimeSign, longitudeSign, latitudeSign, remindTimeSign,
          "remind_interval30", dittoEnableSign })));
      PlanCreate result = null;
      try
      {
        String response = HttpUtil.post("http://service.example/api?", params);
        // Only a non-empty answer containing results is parsed; any other answer falls through to
        // return null.
        if ((response != null) && (!"".equals(response)) && (response.contains("results")))
        {
          result = new PlanCreate();
          JSONObject json = new JSONObject(response);
          result.total = json.getInt("total");
          JSONObject results = json.getJSONObject("results");
          result.planId = results.getInt("id");
          result.userId = results.getString("user_id");
          return result;
        }
      }
      catch (Exception e)
      {
        // On any exception, including a missing JSON key, result is returned as it stands: null if
        // the failure came before it was built, otherwise the partly filled object.
        return result;
      }
    }
    return null;
  }
}
