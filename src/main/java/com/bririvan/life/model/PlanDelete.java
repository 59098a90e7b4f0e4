/*
 * Deletes a plan through a signed plans.destroy POST and wraps the JSON answer in a PlanDelete
 * holding the total and the returned id as a string.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.SignUtil;
import com.bririvan.life.prefs.HttpUtil;

public final class PlanDelete extends ApiResponse
  implements Serializable
{
  public String resultId;

  public static PlanDelete destroy(int planId)
  {
    // planId is not checked, so zero or negative values are sent as they are.
    Map params = new HashMap();
    String planIdSign = "plan_id" + planId;
    params.put("invoke", "plans.destroy");
    params.put("identifier", ApiConfig.identifierValue);
    params.put("device", String.valueOf(2));
    params.put("plan_id", String.valueOf(planId));
    params.put("sign", SignUtil.sign(SignUtil.buildSignBase(new String[] { "plans.destroy", planIdSign })));
    PlanDelete result = null;
    try
    {
      String response = HttpUtil.post("http://service.example/api?", params);
      if ((response != null) && (!"".equals(response)) && (response.contains("results")))
      {
        result = new PlanDelete();
        JSONObject json = new JSONObject(response);
        result.total = json.getInt("total");
        result.resultId = json.getJSONObject("results").getString("id");
      }
      else
      {
        result = null;
      }
    }
    catch (Exception e)
    {
    }
    // Exceptions are swallowed, so callers get null for a network failure, or a partly filled
    // object if parsing fails after construction; null also comes back when the answer lacks
    // results.
    return result;
  }
}
