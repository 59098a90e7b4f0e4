/*
 * Registers a new account by POST with username, password, email and sex, all required. On success
 * the returned Register copies the id and the four fields back from results. Otherwise it carries
 * failure.message in errorMessage. Null is returned only for missing input, an empty body, or an
 * exception thrown before the model exists.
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
 * 用户注册
 * 
 */
public final class Register extends ApiResponse implements Serializable {

  public Integer userId;
  public String username;
  public String password;
  public String email;
  public String sex;
  public String errorMessage;

  public static Register register(String username, String password, String email, String sex) {

    // All four inputs must be non-null and non-empty; no further format check is made.
    if (username == null || "".equals(username) || password == null || "".equals(password)
        || email == null || "".equals(email) || sex == null || "".equals(sex)) {
      return null;
    } else {

      String url = "http://service.example/api?";

      Map<String, String> params = new HashMap<String, String>();
      String apiMethod = "users.register";
      String paramUserName = "username" + username;
      String paramPassword = "password" + password;
      String paramEmail = "email" + email;
      String paramSex = "sex" + sex;

      // For example, username "amy" and sex "f" contribute "usernameamy" and "sexf". The pieces go
      // in the order username, password, email, sex.
      String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramUserName, paramPassword,
                                                   paramEmail, paramSex));

      params.put("username", username);
      params.put("password", password);
      params.put("email", email);
      params.put("sex", sex);
      params.put("invoke", apiMethod);
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));
      params.put("sign", signStr);

      Register model = null;
      try {
        String result = HttpUtil.post(url, params);
        if (result == null || "".equals(result)) {
          return null;
        } else {
          // Created before parsing, so a parse error from here on returns this object rather than
          // null.
          model = new Register();
          JSONObject jsonObject = new JSONObject(result);
          // The branch is chosen by a substring test on the raw body. A body without "results"
          // must hold failure.message, or the catch returns the bare model.
          if (result.contains("results")) {
            JSONObject jb = jsonObject.getJSONObject("results");
            model.userId = jb.getInt("id");
            model.username = jb.getString("username");
            model.password = jb.getString("password");
            model.email = jb.getString("email");
            model.sex = jb.getString("sex");
          } else {
            JSONObject jb = jsonObject.getJSONObject("failure");
            model.errorMessage = jb.getString("message");
          }
          return model;
        }
      } catch (Exception e) {
        // A partly filled model can come back here, for example with userId set but email missing,
        // if a later getString threw.
        return model;
      }
    }

  }

}
