/*
 * Re-enables clicks and focus on the static menu button, undoing the lock HideMenuRunnable
 * applies.
 */
package com.bririvan.life.activity;

final class ShowMenuButtonRunnable implements Runnable {
   final mainActivity01 mainActivity;

   ShowMenuButtonRunnable(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void run() {
      mainActivity01.menuButton.setClickable(true);
      mainActivity01.menuButton.setFocusable(true);
   }
}
