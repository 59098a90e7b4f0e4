/*
 * Click listener that starts the swap from the relative layout to the linear layout. It plays the
 * activity's zoomOutAnimation on the relative layout, and CollapseLayoutAnimationListener
 * completes the swap when that animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class CollapseLayoutClickListener implements View.OnClickListener {
  final a_chihuo_main_activity activity;
  private final RelativeLayout relativeLayout;
  private final LinearLayout linearLayout;

  CollapseLayoutClickListener(a_chihuo_main_activity activity, RelativeLayout relativeLayout, LinearLayout linearLayout) {
    this.activity = activity;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
  }

  @Override
  public final void onClick(View view) {
    this.relativeLayout.startAnimation(this.activity.zoomOutAnimation);
    // The listener replaces any listener already on the shared animation, so the layouts from the
    // last click are the ones swapped at its end.
    this.activity.zoomOutAnimation.setAnimationListener(new CollapseLayoutAnimationListener(this, this.relativeLayout, this.linearLayout));
  }
}
