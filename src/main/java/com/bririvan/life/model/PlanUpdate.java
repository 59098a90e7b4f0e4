/*
 * Updates an existing plan with a signed plans.update POST, sending only the fields the caller
 * sets and returning the plan id from the answer. The three ids are required. Title, address,
 * times and coordinates are optional and are skipped when empty or zero. dittoEnable decides
 * whether the reminder fields go out. Returns null when the checks fail or the answer has no
 * results.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

public final class PlanUpdate extends ApiResponse
  implements Serializable
{
  public Integer planId;

  public static PlanUpdate update(int planId, int userId, int restaurantId, String title, double longitude, double latitude, String address, long complyTime, long remindTime, int reserved, int dittoEnable)
  {
    // A zero planId, userId or restaurantId returns null without a request; unlike creation,
    // title, address and complyTime are optional here.
    if ((restaurantId != 0) && (userId != 0) && (planId != 0))
    {
      Map params = new HashMap();
      String userIdSign = "user_id" + userId;
      String restaurantIdSign = "restaurant_id" + restaurantId;
      String planIdSign = "plan_id" + planId;
      params.put("user_id", String.valueOf(userId));
      params.put("restaurant_id", String.valueOf(restaurantId));
      params.put("plan_id", String.valueOf(planId));
      String titleSign = "";
      if ((title != null) && (!"".equals(title)))
      {
        titleSign = "title" + title;
        params.put("title", title);
      }
      String addressSign = "";
      if ((address != null) && (!"".equals(address)))
      {
        addressSign = "address" + address;
        params.put("address", address);
      }
      String complyTimeSign = "";
      if (complyTime != 0L)
      {
        complyTimeSign = "comply_time" + complyTime;
        params.put("comply_time", String.valueOf(complyTime));
      }
      String longitudeSign = "";
      if (longitude != 0.0D)
      {
        longitudeSign = "longitude" + longitude;
        params.put("longitude", String.valueOf(longitude));
      }
      String latitudeSign = "";
      if (latitude != 0.0D)
      {
        latitudeSign = "latitude" + latitude;
        params.put("latitude", String.valueOf(latitude));
      }
      String remindTimeSign = "";
      String remindIntervalSign = "";
      String dittoEnableSign = "";
      // dittoEnable 0 sends ditto_enable0 and clears both reminder pieces, so any remindTime
      // passed in is dropped; a value other than 0 or 1 sends neither ditto_enable nor any
      // reminder field.
      if (dittoEnable == 0)
      {
        dittoEnableSign = "ditto_enable" + dittoEnable;
        params.put("ditto_enable", String.valueOf(dittoEnable));
        remindIntervalSign = "";
        remindTimeSign = "";
      }
      else if (dittoEnable == 1)
      {
        // reminder fields are only sent when repetition is enabled
        dittoEnableSign = "ditto_enable" + dittoEnable;
        params.put("ditto_enable", String.valueOf(dittoEnable));
        if (remindTime != 0L)
        {
          remindTimeSign = "remind_time" + remindTime;
          params.put("remind_time", String.valueOf(remindTime));
        }
        // This piece must match the remind_interval value put on the next line, e.g. remindTime
        // 1500 with dittoEnable 1 signs remind_time1500 and remind_interval30.
        remindIntervalSign = "remind_interval30";
        params.put("remind_interval", String.valueOf(30));
      }
      params.put("invoke", "plans.update");
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));
      // The sign order differs from PlanCreate: plan id, then restaurant id, then user id; empty
      // pieces keep their slots.
      params.put("sign", SignUtil.sign(SignUtil.buildSignBase(new String[] { "plans.update", planIdSign, restaurantIdSign,
          userIdSign, titleSign, addressSign, complyTimeSign, longitudeSign, latitudeSign, remindTimeSign,
          remindIntervalSign, dittoEnableSign })));
      PlanUpdate result = null;
      try
      {
        String response = HttpUtil.post("http://service.example/api?", params);
        if ((response != null) && (!"".equals(response)) && (response.contains("results")))
        {
          result = new PlanUpdate();
          JSONObject json = new JSONObject(response);
          result.total = json.getInt("total");
          result.planId = json.getJSONObject("results").getInt("id");
          return result;
        }
      }
      catch (Exception e)
      {
        // Any exception returns the current result: null before construction, or a partly filled
        // object when parsing failed afterwards.
        return result;
      }
    }
    return null;
  }
}
