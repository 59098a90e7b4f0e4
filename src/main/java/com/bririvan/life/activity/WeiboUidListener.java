/*
 * First step of the Weibo name lookup: reads the uid from the response and passes it to userApi.a
 * with a WeiboScreenNameListener; parse failures end the chain silently.
 */
package com.bririvan.life.activity;

import org.json.JSONObject;

final class WeiboUidListener implements com.weibo.sdk.android.net.g {
   final e_share_activity activity;
   private final com.weibo.sdk.android.a.d userApi;

   WeiboUidListener(e_share_activity activity, com.weibo.sdk.android.a.d userApi) {
      this.activity = activity;
      this.userApi = userApi;
   }

   @Override
   public final void a(com.weibo.sdk.android.l error) {
   }

   @Override
   public final void a(String response) {
      try {
         long uid = (new JSONObject(response)).getLong("uid");
         this.userApi.a(uid, new WeiboScreenNameListener(this));
      } catch (Exception e) {
      }
   }
}
