/*
 * Unbind handler: logs out through WeiboAuthStore, resets the Sina label and bind image, and swaps
 * in a WeiboRebindClickListener, so the button alternates between unbind and rebind.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.auth.WeiboAuthStore;

final class WeiboUnbindClickListener implements View.OnClickListener {
   final WeiboAuthListener2 authListener;

   WeiboUnbindClickListener(WeiboAuthListener2 listener) {
      this.authListener = listener;
   }

   @Override
   public final void onClick(View view) {
      WeiboAuthStore.logout(this.authListener.activity.context);
      this.authListener.activity.sinaText.setText(R.string.sina_weibo_txt);
      this.authListener.activity.sinaBindButton.setImageResource(R.drawable.bind);
      this.authListener.activity.sinaBindButton.setOnClickListener(new WeiboRebindClickListener(this));
   }
}
