/*
 * Second step of the Weibo name lookup: parses screen_name from the response, posts it to the
 * share screen's label and stores it in the "sina" preferences. Any exception, such as a missing
 * key, is swallowed, leaving both unchanged.
 */
package com.bririvan.life.activity;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class WeiboScreenNameListener implements com.weibo.sdk.android.net.g {
   final WeiboUidListener uidListener;

   WeiboScreenNameListener(WeiboUidListener listener) {
      this.uidListener = listener;
   }

   @Override
   public final void a(com.weibo.sdk.android.l error) {
   }

   @Override
   public final void a(String response) {
      try {
         String screenName = (new JSONObject(response)).getString("screen_name");
         this.uidListener.activity.handler.post(new SetWeiboNameRunnable(this, screenName));
         SharedPreferences.Editor editor = this.uidListener.activity.context.getSharedPreferences("sina", 32768).edit();
         editor.putString("sina", screenName);
         editor.commit();
      } catch (Exception e) {
      }
   }
}
