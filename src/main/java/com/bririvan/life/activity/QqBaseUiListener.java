/*
 * Base QQ UI callback: the JSON callback passes its data to QqAuthStore.saveToken and then hands
 * the same JSON to onJsonResult, which subclasses override; the other two callbacks do nothing.
 */
package com.bririvan.life.activity;

import com.bririvan.auth.QqAuthStore;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqBaseUiListener implements IUiListener {
   final e_share_activity activity;

   QqBaseUiListener(e_share_activity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
   }

   @Override
   public final void a(JSONObject json) {
      QqAuthStore.saveToken(this.activity.context, json);
      this.onJsonResult(json);
   }

   // Called after the login result has been stored
   protected void onJsonResult(JSONObject json) {
   }

   @Override
   public final void a(UiError error) {
   }
}
