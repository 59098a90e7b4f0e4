package com.bririvan.life.activity;

import org.json.JSONObject;

/**
 * After QQ login, switches the bind button to the unbind image, reloads the QQ user info and
 * wires the button to unbind.
 */
final class ShareBindCallback extends QqBaseUiListener {
   final ShareBindClickListener clickListener;

   ShareBindCallback(ShareBindClickListener listener, e_share_activity activity) {
      super(activity);
      this.clickListener = listener;
   }

   /**
    * Runs only after the base class has stored the token through QqAuthStore.
    */
   @Override
   protected final void onJsonResult(JSONObject json) {
      ((e_share_activity)super.activity).qqBindButton.setImageResource(R.drawable.unbind);
      ((e_share_activity)super.activity).loadQqUserInfo();
      ((e_share_activity)super.activity).qqBindButton.setOnClickListener(new ShareQqClickListener((e_share_activity)super.activity));
   }
}
