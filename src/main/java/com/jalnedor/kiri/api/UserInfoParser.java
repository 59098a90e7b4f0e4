/*
 * Parses a user JSON body into a UserInfoBean and stores it in one UserHolder. Callers run parse,
 * then read the user from getResult; it stays null if no user was parsed.
 */
package com.jalnedor.kiri.api;

import com.bririvan.model.UserInfoBean;

import org.json.JSONObject;

public final class UserInfoParser
{
  private UserHolder result = new UserHolder();

  private boolean success = true;

  public final void parse(byte[] data)
  {
    String str = new String(data);
    try
    {
      // An empty body or one without "results" is skipped, leaving the holder unchanged.
      if ((!"".equals(str)) && (str.contains("results")))
      {
        UserInfoBean user = new UserInfoBean();
        JSONObject results = new JSONObject(str).getJSONObject("results");
        // Every key read here must be present; a missing one throws and the catch below discards
        // the whole user.
        user.id = results.getInt("id");
        user.username = results.getString("username");
        user.sex = results.getString("sex");
        user.email = results.getString("email");
        String cellphone = results.getString("mobile");
        // mobile and address are normalized: a value equal to "null" or empty becomes the empty
        // string.
        if ((cellphone != null) && (!(cellphone.equals("null"))) && (!(cellphone.equals(""))))
        	user.mobile = cellphone;
        else
        	user.mobile = "";
        String address = results.getString("address");
        if ((address != null) && (!(address.equals("null"))) && (!(address.equals(""))))
        	user.address = address;
        else
        	user.address = "";
        user.integral = results.getString("integral");
        user.avatar = results.getString("avatar");
        user.favoriteTotal = results.getString("favorite_total");
        user.planTotal = results.getString("plan_total");
        user.picUrl = results.getString("pic_url");
        result.setUser(user);
      }
    }
    catch (Exception e)
    {
    }
  }

  public final UserHolder getResult()
  {
    return this.result;
  }

  public final boolean isSuccess()
  {
    return this.success;
  }
}
