/*
 * Keeps a QQ login in the com_qq_sdk_android SharedPreferences file. saveToken writes the token,
 * the openid and an absolute expiry taken from a JSON response, and loadToken reads them back.
 * logout empties that file and the WebView cookie store. All three methods open the same file, so
 * whatever saveToken writes is what loadToken returns.
 */
package com.bririvan.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqAuthStore {
  public static void logout(Context context) {
    SharedPreferences pref = context.getSharedPreferences("com_qq_sdk_android", Context.MODE_APPEND);
    SharedPreferences.Editor edit = pref.edit();
    edit.clear();
    edit.commit();
    // CookieSyncManager.getInstance throws IllegalStateException unless createInstance has already
    // run, so these two calls must stay in this order.
    CookieSyncManager.createInstance(context);
    CookieSyncManager.getInstance().startSync();
    CookieManager.getInstance().removeAllCookie();
  }

  public static void saveToken(Context context, JSONObject values) {
    try {
      String openID = values.getString("openid");
      String accessToken = values.getString("access_token");
      String expiresIn = values.getString("expires_in");
      long startTime = System.currentTimeMillis();
      // expires_in arrives in seconds and is stored as an absolute time in milliseconds, so 7200
      // read at time T becomes T + 7,200,000. A missing key fails before any edit, so nothing is
      // saved.
      long expiresIn_long = Long.parseLong(expiresIn) * 1000;
      expiresIn = String.valueOf(startTime + expiresIn_long);
      SharedPreferences pref = context.getSharedPreferences("com_qq_sdk_android", Context.MODE_APPEND);
      SharedPreferences.Editor editor = pref.edit();
      editor.putString("access_token", accessToken);
      editor.putString("expires_in", expiresIn);
      editor.putString("openid", openID);
      editor.commit();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  public static String[] loadToken(Context context) {
    String[] infos = new String[3];
    SharedPreferences pref = context.getSharedPreferences("com_qq_sdk_android", Context.MODE_APPEND);
    // The array holds the token, the expiry in milliseconds and the openid, in that order, with an
    // empty string for any entry not present.
    infos[0] = pref.getString("access_token", "");
    infos[1] = pref.getString("expires_in", "");
    infos[2] = pref.getString("openid", "");
    return infos;
  }
}
