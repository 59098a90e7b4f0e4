/*
 * Menu click handler that disables the menu button while ApiConfig.isLoggedIn is false; when
 * logged in, the click does nothing here.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.life.config.ApiConfig;

final class MenuClickListener implements View.OnClickListener {
   final mainActivity01 mainActivity;

   MenuClickListener(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void onClick(View view) {
      if(!ApiConfig.isLoggedIn) {
         mainActivity01.disableMenuButton();
      }

   }
}
