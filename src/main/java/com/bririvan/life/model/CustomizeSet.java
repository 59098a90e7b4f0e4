/*
 * Saves a user's customisation settings by POST and returns the id found in the response's
 * results. It returns null on rejected input, on a response without "results", or on any
 * exception. When isCustomized is 1, the five setting fields are sent and signed. Otherwise only
 * user_id and is_customized are sent and signed.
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
 * 自定义设置
 * 
 */
public final class CustomizeSet extends ApiResponse implements Serializable {

  /**
   * Read from results.id of the response.
   */
  public Integer userId;

  public static CustomizeSet customizeSet(int userId, int isCustomized, String styles,
                                          String services, int businessCircleId,
                                          int programRemind, String pushRate) {
    // A userId of 0 is always rejected. styles, services and a non-zero businessCircleId are
    // required only when isCustomized is 1. programRemind and pushRate are never checked.
    if (userId == 0
        || (isCustomized == 1 && (styles == null || "".equals(styles) || services == null
                                  || "".equals(services) || businessCircleId == 0))) {
      return null;
    } else {

      String url = "http://service.example/api?";

      Map<String, String> params = new HashMap<String, String>();

      String apiMethod = "users.customize_set";
      String paramUserId = "user_id" + userId;
      params.put("user_id", String.valueOf(userId));

      String paramIsCustomized = "is_customized" + isCustomized;
      params.put("is_customized", String.valueOf(isCustomized));

      String signStr = "";

      // These pieces are built on every call, so a null styles yields "stylesnull". They are only
      // used in the isCustomized == 1 branch.
      String paramStyles = "styles" + styles;
      String paramServices = "services" + services;
      String paramBusinessCircleId = "business_circle_id" + businessCircleId;
      String paramProgramRemind = "program_remind" + programRemind;
      String paramPushRate = "push_rate" + pushRate;

      if (isCustomized == 1) {
        params.put("styles", styles);
        params.put("services", services);
        params.put("business_circle_id", String.valueOf(businessCircleId));
        params.put("program_remind", String.valueOf(programRemind));
        params.put("push_rate", pushRate);

        // For example, userId 7 and isCustomized 1 contribute "user_id7" and "is_customized1",
        // followed by the styles, services, business_circle_id, program_remind and push_rate
        // pieces in that order.
        signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramIsCustomized,
                                                    paramStyles, paramServices,
                                                    paramBusinessCircleId, paramProgramRemind,
                                                    paramPushRate));
      } else {
        // Any isCustomized other than 1, such as 0 or 2, takes this branch and leaves the setting
        // fields out of both the request and the sign.
        signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramIsCustomized));
      }

      params.put("invoke", apiMethod);
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));

      params.put("sign", signStr);

      CustomizeSet model = null;
      try {
        String result = HttpUtil.post(url, params);
        if (result == null || "".equals(result) || !result.contains("results")) {
          return null;
        } else {
          model = new CustomizeSet();
          JSONObject jsonObject = new JSONObject(result);
          JSONObject jb = jsonObject.getJSONObject("results");
          model.userId = jb.getInt("id");
          return model;
        }
      } catch (Exception e) {
        return null;
      }
    }

  }

}
