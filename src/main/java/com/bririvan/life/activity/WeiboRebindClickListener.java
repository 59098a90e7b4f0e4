/*
 * After an unbind, a click hands the share context and a new WeiboAuthListener2 to weiboAuth.a, so
 * a later success rebinds the button.
 */
package com.bririvan.life.activity;

import android.view.View;

final class WeiboRebindClickListener implements View.OnClickListener {
   final WeiboUnbindClickListener unbindListener;

   WeiboRebindClickListener(WeiboUnbindClickListener listener) {
      this.unbindListener = listener;
   }

   @Override
   public final void onClick(View view) {
      this.unbindListener.authListener.activity.weiboAuth.a(this.unbindListener.authListener.activity.context, new WeiboAuthListener2(this.unbindListener.authListener.activity));
   }
}
