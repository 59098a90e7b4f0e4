/*
 * Logs a user in by POSTing the username, password and a sign. The returned Login has userId set
 * on success, or errorMessage set to the server's failure message. Once the inputs pass the check,
 * the method returns a non-null object even when the request or parsing fails.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.util.SignUtil;

/**
 * 用户登录
 * 
 */
public final class Login extends ApiResponse implements Serializable {

  public Integer userId;
  /**
   * Filled from failure.message when the body does not contain "results".
   */
  public String errorMessage;

  public static Login login(String username, String password) {

    if (username == null || "".equals(username) || password == null || "".equals(password)) {
      return null;
    } else {

      String url = "http://service.example/api?";

      Map<String, String> params = new HashMap<String, String>();
      String apiMethod = "users.login";
      String paramUserId = "username" + username;
      String paramUserId2 = "password" + password;

      String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId, paramUserId2));

      params.put("username", username);
      params.put("password", password);
      params.put("invoke", apiMethod);
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));
      params.put("sign", signStr);

      Login model = null;
      try {
        String result = HttpUtil.post(url, params);
        // The raw response is written to DebugLog before any checks, so failure bodies are logged
        // too.
        DebugLog.log("login result==>" + result);

        // The model is created before the checks, so an empty body or a later exception returns an
        // object with both fields null.
        model = new Login();
        if (result == null || "".equals(result)) {
          return model;
        } else {
          // A body without "results" must contain a failure object with a message. Otherwise
          // getJSONObject throws, and the catch returns the empty model.
          if (result.contains("results")) {

            JSONObject jsonObject = new JSONObject(result);
            JSONObject jb = jsonObject.getJSONObject("results");
            model.userId = jb.getInt("id");
          } else {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jb = jsonObject.getJSONObject("failure");
            model.errorMessage = jb.getString("message");
          }
          return model;
        }
      } catch (Exception e) {
        return model;
      }
    }

  }

}
