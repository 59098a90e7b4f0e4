/*
 * Handles Sina Weibo auth callbacks for the share screen: three of them toast a message, and the
 * Bundle one builds e_share_activity.weibo from access_token and expires_in; only if weibo.a()
 * returns true is it stored with the uid, the user info loaded and the bind button switched to
 * unbind.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.bririvan.auth.WeiboAuthStore;
import com.weibo.sdk.android.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;

final class WeiboAuthListener2 implements com.weibo.sdk.android.g {
   final e_share_activity activity;

   WeiboAuthListener2(e_share_activity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      Toast.makeText(this.activity.getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
   }

   @Override
   public final void a(Bundle values) {
      String accessToken = values.getString("access_token");
      String expiresIn = values.getString("expires_in");
      // The new object replaces the static weibo field before the check, so it stays there even
      // when the check fails.
      e_share_activity.weibo = new a_2(accessToken, expiresIn);
      if (e_share_activity.weibo.a()) {
         (new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")).format(new Date(e_share_activity.weibo.d()));

         try {
            Class.forName("com.weibo.sdk.android.a.e");
         } catch (ClassNotFoundException e) {
         }

         WeiboAuthStore.saveToken(this.activity.context, e_share_activity.weibo, values.getString("uid"));
         Toast.makeText(this.activity.context, "认证成功", Toast.LENGTH_SHORT).show();
         this.activity.loadSinaUserInfo();
         this.activity.sinaBindButton.setImageResource(R.drawable.unbind);
         // The unbind listener keeps this listener so it can reach the activity later.
         this.activity.sinaBindButton.setOnClickListener(new WeiboUnbindClickListener(this));
      }

   }

   @Override
   public final void a(com.weibo.sdk.android.k error) {
      Toast.makeText(this.activity.getApplicationContext(), "Auth error : " + error.getMessage(), Toast.LENGTH_LONG).show();
   }

   @Override
   public final void a(com.weibo.sdk.android.l exception) {
      Toast.makeText(this.activity.getApplicationContext(), "Auth exception : " + exception.getMessage(), Toast.LENGTH_LONG).show();
   }
}
