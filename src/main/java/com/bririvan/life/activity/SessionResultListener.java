/*
 * Handles the session info result on the welcome screen: null data calls a_2.a, starts activity
 * 601 through ActivityLauncher and finishes this screen, while InfoParser data is handed to a
 * SessionCheckRunnable on the AppStore handler. Other data types and the status are ignored.
 */
package com.bririvan.life.activity;

import com.umeng.a.a_2;

final class SessionResultListener implements com.jalnedor.kiri.appstore.model.ImageLoadListener {
   final WelcomeActivity activity;

   SessionResultListener(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(int status, Object data) {
      if(data == null) {
         a_2.a(this.activity, "private void initSession() {\nSessionRequestManager.getInstance(WelcomeActivity.this).getInfoText(\nWelcomeActivity.this, new RequestListener() {\npublic void onResult(int isSuccess, final Object data) {\n(data == null) ");
         ActivityLauncher.startActivityById(this.activity, 601, null);
         this.activity.finish();
      } else if(data instanceof com.jalnedor.kiri.api.InfoParser) {
         com.jalnedor.kiri.appstore.AppStore.getHandler().post(new SessionCheckRunnable(this, data));
      }

   }
}
