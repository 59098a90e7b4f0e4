/*
 * Routes menu messages: what 1 shows the user logo, 2 hides it, and 3 hides it and snaps the tab
 * layout; other codes do nothing.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class MainMessageHandler2 extends Handler {
   final mainActivity01 mainActivity;

   MainMessageHandler2(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         this.mainActivity.customMenuView.showUserLogo();
         return;
      case 2:
         this.mainActivity.customMenuView.hideLogo();
         return;
      case 3:
         this.mainActivity.customMenuView.hideLogo();
         this.mainActivity.snapTabLayout();
         // Class.toString() prefixes "class " to the name, so the literal keeps that prefix; only
         // that screen switches to the login action.
         if(this.mainActivity.getCurrentActivity().getClass().toString().equals("class com.bririvan.life.activity.d_mycoolgaga_activity")) {
            this.mainActivity.switchTabByAction("com.bririvan.action.d_login");
            return;
         }
      default:
      }
   }
}
