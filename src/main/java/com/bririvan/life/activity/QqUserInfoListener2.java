/*
 * Receives the QQ user-info response: the nickname is shown on the share screen through its
 * handler and stored in the "qq" preferences, while every error callback is a no-op, so failures
 * leave the label and stored value unchanged.
 */
package com.bririvan.life.activity;

import android.content.SharedPreferences;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

final class QqUserInfoListener2 implements IRequestListener {
   final e_share_activity activity;
   private String nickname;
   private Boolean inProgress;

   public QqUserInfoListener2(e_share_activity activity, String nickname, boolean flag) {
      this.nickname = "all";
      this.inProgress = false;
      this.activity = activity;
      this.nickname = nickname;
      this.inProgress = false;
   }

   @Override
   public final void a(HttpStatusException e, Object state) {
   }

   @Override
   public final void a(NetworkUnavailableException e, Object state) {
   }

   @Override
   public final void a(IOException e, Object state) {
   }

   @Override
   public final void a(Exception e, Object state) {
   }

   @Override
   public final void a(MalformedURLException e, Object state) {
   }

   @Override
   public final void a(SocketTimeoutException e, Object state) {
   }

   @Override
   public final void a(ConnectTimeoutException e, Object state) {
   }

   @Override
   public final void a(JSONException e, Object state) {
   }

   @Override
   public final void a(JSONObject json, Object state) {
      try {
         // A response without "nickname" throws JSONException, which is logged, so nothing is
         // posted or saved.
         String name = json.getString("nickname");
         // The label update is posted to the activity's handler rather than set here, so the
         // TextView is touched on that handler's thread.
         this.activity.handler.post(new SetQqNicknameRunnable(this, name));
         SharedPreferences.Editor editor = this.activity.context.getSharedPreferences("qq", 32768).edit();
         editor.putString("qq", name);
         // commit writes synchronously and returns whether it succeeded; that result is not
         // checked.
         editor.commit();
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
