/*
 * Tracks the menu animation in the shared static tabState: 2 while it runs, then alternately 1 or
 * 0 at each end as the ready flag flips, hiding the custom menu view on the ends that set 1.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.view.View;

final class MenuAnimationListener implements Animation.AnimationListener {
   final mainActivity01 mainActivity;

   MenuAnimationListener(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      if(this.mainActivity.ready) {
         mainActivity01.tabState = 1;
         this.mainActivity.ready = false;
         this.mainActivity.customMenuView.setVisibility(View.INVISIBLE);
      } else {
         mainActivity01.tabState = 0;
         this.mainActivity.ready = true;
      }

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
      mainActivity01.tabState = 2;
   }
}
