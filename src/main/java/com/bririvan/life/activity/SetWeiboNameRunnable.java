/*
 * Sets the share screen's Sina label to the screen name, reaching the activity through the
 * listener chain; WeiboScreenNameListener posts it.
 */
package com.bririvan.life.activity;

final class SetWeiboNameRunnable implements Runnable {
   final WeiboScreenNameListener nameListener;
   private final String name;

   SetWeiboNameRunnable(WeiboScreenNameListener listener, String name) {
      this.nameListener = listener;
      this.name = name;
   }

   @Override
   public final void run() {
      this.nameListener.uidListener.activity.sinaText.setText(this.name);
   }
}
