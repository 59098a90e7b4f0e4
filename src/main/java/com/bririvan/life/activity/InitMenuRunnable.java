/*
 * Wraps a call to the static mainActivity01.showMenuButton in a Runnable so it can be scheduled.
 */
package com.bririvan.life.activity;

final class InitMenuRunnable implements Runnable {
   final mainActivity01 mainActivity;

   InitMenuRunnable(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void run() {
      mainActivity01.showMenuButton();
   }
}
