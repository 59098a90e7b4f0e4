/*
 * Detaches both floating views from the window manager, the menu button when menuShown is 1 and
 * the popup when pendingTab is 1, clearing each flag so a repeated run removes nothing twice.
 */
package com.bririvan.life.activity;

final class RemoveMenuViewsRunnable implements Runnable {
   final mainActivity01 mainActivity;

   RemoveMenuViewsRunnable(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void run() {
      if(mainActivity01.menuShown == 1 && mainActivity01.windowManager != null && mainActivity01.menuButton != null) {
         mainActivity01.windowManager.removeViewImmediate(mainActivity01.menuButton);
         mainActivity01.menuShown = 0;
      }

      if(mainActivity01.pendingTab == 1 && mainActivity01.windowManager != null && mainActivity01.popView != null) {
         mainActivity01.windowManager.removeViewImmediate(mainActivity01.popView);
         mainActivity01.pendingTab = 0;
      }

   }
}
