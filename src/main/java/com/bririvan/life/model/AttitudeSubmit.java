/*
 * Posts a user's attitude text and returns the id the server assigns to it. It returns null on
 * empty content, on a response without "results", or on any exception. The sign is computed from
 * the method name plus the user_id and content pieces before the request map is filled.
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
 * 提交用户态度
 * 
 */
public final class AttitudeSubmit extends ApiResponse implements Serializable {

  public Integer attitudeId;

  public static AttitudeSubmit submitAttitude(int userId, String content) {

    // Only content is validated; a userId of 0 is sent as "0".
    if (content == null || "".equals(content)) {
      return null;
    } else {

      String url = "http://service.example/api?";

      Map<String, String> params = new HashMap<String, String>();
      String apiMethod = "users.attitude";
      String paramuserId = "user_id" + userId;
      String paramcontent = "content" + content;
      String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramuserId, paramcontent));

      params.put("user_id", String.valueOf(userId));
      params.put("content", content);
      params.put("invoke", apiMethod);
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));
      // identifier and device are sent in the form but are not passed to buildSignString.
      params.put("sign", signStr);

      AttitudeSubmit model = null;
      try {
        String result = HttpUtil.post(url, params);
        if (result == null || "".equals(result) || !result.contains("results")) {
          return null;
        } else {
          model = new AttitudeSubmit();
          JSONObject jsonObject = new JSONObject(result);
          JSONObject jb = jsonObject.getJSONObject("results");
          // getInt throws when results.id is missing or not numeric, and the catch then returns
          // null.
          model.attitudeId = jb.getInt("id");
          return model;
        }
      } catch (Exception e) {
        return null;
      }
    }

  }

}
