/*
 * Locks the menu button and, if the popup is attached, removes it and restores the closed-menu
 * icon.
 */
package com.bririvan.life.activity;

final class HideMenuRunnable implements Runnable {
   final mainActivity01 mainActivity;

   HideMenuRunnable(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void run() {
      mainActivity01.menuButton.setClickable(false);
      mainActivity01.menuButton.setFocusable(false);
      // Removal needs pendingTab 1 plus a window manager and popView; clearing the flag makes a
      // repeat run skip it.
      if(mainActivity01.pendingTab == 1 && mainActivity01.windowManager != null && mainActivity01.popView != null) {
         mainActivity01.windowManager.removeViewImmediate(mainActivity01.popView);
         mainActivity01.pendingTab = 0;
         mainActivity01.menuButton.setBackgroundResource(R.drawable.menu);
         mainActivity01.menuButton.getBackground().setAlpha(127);
      }

   }
}
