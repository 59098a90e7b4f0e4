/*
 * Keeps a Weibo login in the com_weibo_sdk_android SharedPreferences file, and logout clears that
 * file and all WebView cookies the same way QqAuthStore does. saveToken stores the given uid, the
 * string from AccessToken.b() and the long from AccessToken.d(). loadToken rebuilds an a_2 from
 * the stored token and expiresTime only.
 */
package com.bririvan.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.weibo.sdk.android.a_2;

public final class WeiboAuthStore {
  public static void logout(Context context) {
    SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
    SharedPreferences.Editor edit = pref.edit();
    edit.clear();
    edit.commit();
    CookieSyncManager.createInstance(context);
    CookieSyncManager.getInstance().startSync();
    CookieManager.getInstance().removeAllCookie();
  }

  public static void saveToken(Context context, com.weibo.sdk.android.Oauth2AccessToken AccessToken, String openId) {
    SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
    SharedPreferences.Editor editor = pref.edit();
    editor.putString("uid", openId);
    editor.putString("token", AccessToken.b());
    editor.putLong("expiresTime", AccessToken.d());
    editor.commit();
  }

  public static a_2 loadToken(Context context) {
    a_2 AccessToken = new a_2();
    SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
    // uid is not read back; a missing entry gives an empty token and an expiresTime of 0.
    AccessToken.c(pref.getString("token", ""));
    AccessToken.a(pref.getLong("expiresTime", 0));
    return AccessToken;
  }
}
