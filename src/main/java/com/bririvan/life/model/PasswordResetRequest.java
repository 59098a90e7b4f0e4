/*
 * Asks the server to start a password reset for an email address by POST. It returns whether the
 * server reported the mail as sent, or null on an empty address, an empty body, or a body
 * containing "failure". The sign covers the method name and the email piece.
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
 * 密码重置请求
 * 
 */
public final class PasswordResetRequest extends ApiResponse implements Serializable {

  public boolean sendSuccess;

  public static PasswordResetRequest requestPasswordReset(String email) {

    if (email == null || "".equals(email)) {
      return null;
    } else {

      String url = "http://service.example/api?";

      Map<String, String> params = new HashMap<String, String>();
      String apiMethod = "users.apply_rest_password";
      String paramUserId = "email" + email;

      String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserId));

      params.put("email", email);
      params.put("invoke", apiMethod);
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));
      params.put("sign", signStr);

      PasswordResetRequest model = null;
      try {
        String result = HttpUtil.post(url, params);
        // Here success means the absence of "failure", not the presence of "results". A body with
        // neither reaches the parse below.
        if (result == null || "".equals(result) || result.contains("failure")) {
          return null;
        } else {
          // The model exists before parsing, so a later exception returns it with sendSuccess at
          // its default false.
          model = new PasswordResetRequest();
          JSONObject jsonObject = new JSONObject(result);
          JSONObject jb = jsonObject.getJSONObject("results");
          model.sendSuccess = jb.getBoolean("send");
          return model;
        }
      } catch (Exception e) {
        return model;
      }
    }

  }

}
