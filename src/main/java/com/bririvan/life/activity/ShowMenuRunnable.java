/*
 * Toggles the floating bottom menu on pendingTab: at 0 it sets the close icon, attaches popView as
 * a window as wide as the screen minus the menu button and 70dp tall, and animates the menu in; at
 * 1 it restores the menu icon and animates it out over 300 ms.
 */
package com.bririvan.life.activity;

import android.view.WindowManager;
import android.view.View;
import android.view.Gravity;

import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.MenuAnimator;

final class ShowMenuRunnable implements Runnable {
   @Override
   public final void run() {
      // Full alpha is set first so the button is opaque in both branches.
      mainActivity01.menuButton.getBackground().setAlpha(255);
      if(mainActivity01.pendingTab == 0) {
         mainActivity01.menuButton.setBackgroundResource(R.drawable.menu_close);
         mainActivity01.windowParams = new WindowManager.LayoutParams();
         mainActivity01.windowParams.type = 2002;
         mainActivity01.windowParams.format = 1;
         mainActivity01.windowParams.flags = 40;
         mainActivity01.windowParams.x = CommonUtils.dpToPx(mainActivity01.context, -70.0F);
         mainActivity01.windowParams.y = 0;
         mainActivity01.windowParams.width = mainActivity01.screenWidth - mainActivity01.menuButtonWidth;
         mainActivity01.windowParams.height = CommonUtils.dpToPx(mainActivity01.context, 70.0F);
         mainActivity01.windowParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

         // addView can throw IllegalStateException; pendingTab is then reset to 0 and the menu is
         // neither shown nor animated.
         try {
            if(mainActivity01.windowManager != null && mainActivity01.popView != null) {
               mainActivity01.windowManager.addView(mainActivity01.popView, mainActivity01.windowParams);
            }
         } catch (IllegalStateException e) {
            mainActivity01.pendingTab = 0;
            return;
         }

         mainActivity01.bottomMenuLayout.setVisibility(View.VISIBLE);
         MenuAnimator.showMenu(mainActivity01.menuButton, mainActivity01.bottomMenuLayout, 300);
      } else if(mainActivity01.pendingTab == 1) {
         mainActivity01.menuButton.setBackgroundResource(R.drawable.menu);
         MenuAnimator.hideMenu(mainActivity01.menuButton, mainActivity01.windowManager, mainActivity01.popView, mainActivity01.bottomMenuLayout, 300);
         return;
      }

   }
}
