/*
 * Before each draw, unless the activity is restoring, sizes the tab layout to the display width
 * and records mainLayout's width as maxMargin, the slide limit MenuSlideTask uses.
 */
package com.bririvan.life.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class MenuWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final mainActivity01 mainActivity;

   MenuWidthPreDrawListener(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final boolean onPreDraw() {
      if(!this.mainActivity.restoring) {
         // The display width is stored in scrollOffset before being applied as the layout width.
         this.mainActivity.scrollOffset = this.mainActivity.getWindowManager().getDefaultDisplay().getWidth();
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.mainActivity.tabLayout.getLayoutParams();
         params.width = this.mainActivity.scrollOffset;
         this.mainActivity.tabLayout.setLayoutParams(params);
         this.mainActivity.maxMargin = this.mainActivity.mainLayout.getWidth();
         mainActivity01.access$600(this.mainActivity, true);
      }

      // Returning true lets the pending draw go ahead.
      return true;
   }
}
