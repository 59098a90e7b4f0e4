/*
 * Logs in through a third-party platform identity by POST and returns the user id the server
 * assigns. unique_code, screen_name and platform_type are required, while sex and avatar are
 * passed through unchecked. Missing input, a body without "results", or an exception thrown before
 * the model exists each give null.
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
 * 第三方平台登录
 * 
 */
public final class OpenPlatformLogin extends ApiResponse implements Serializable {

  public Integer userId;

  public static OpenPlatformLogin openPlatformLogin(String uniqueCode, String screenName,
      String sex, int platformType, String avatar) {

    // A platformType of 0 is rejected along with empty identifiers. A null sex or avatar still
    // produces sign pieces such as "sexnull".
    if (uniqueCode == null || "".equals(uniqueCode) || screenName == null
        || "".equals(screenName) || platformType == 0) {
      return null;
    } else {

      String url = "http://service.example/api?";

      Map<String, String> params = new HashMap<String, String>();
      String apiMethod = "users.open_platform_login";
      String paramuniqueCode = "unique_code" + uniqueCode;
      String paramscreenName = "screen_name" + screenName;
      String paramplatformtype = "platform_type" + platformType;
      String paramsex = "sex" + sex;
      String paramavatar = "avatar" + avatar;

      // The sign pieces go in this order: unique_code, screen_name, sex, platform_type, avatar.
      String signStr = SignUtil.sign(SignUtil.buildSignString(apiMethod, paramuniqueCode, paramscreenName,
                                                   paramsex, paramplatformtype, paramavatar));

      params.put("unique_code", uniqueCode);
      params.put("screen_name", screenName);
      params.put("avatar", avatar);
      params.put("sex", sex);
      // Concatenating with "" turns the int into text; for example, 3 becomes "3".
      params.put("platform_type", platformType + "");
      params.put("invoke", apiMethod);
      params.put("identifier", ApiConfig.identifierValue);
      params.put("device", String.valueOf(2));
      params.put("sign", signStr);

      OpenPlatformLogin model = null;
      try {
        String result = HttpUtil.post(url, params);
        if (result == null || "".equals(result) || !result.contains("results")) {
          return null;
        } else {
          model = new OpenPlatformLogin();
          JSONObject jsonObject = new JSONObject(result);
          JSONObject jb = jsonObject.getJSONObject("results");
          model.userId = jb.getInt("id");
          return model;
        }
      } catch (Exception e) {
        // model is still null here unless the exception came after construction. In that case an
        // object with userId null is returned.
        return model;
      }
    }

  }

}
