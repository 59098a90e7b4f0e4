/*
 * Starts the owner's shared zoomOutAnimation on a RelativeLayout and gives
 * SwapLayoutAnimationListener the pair of views. When the zoom-out ends, that listener hides the
 * RelativeLayout, shows the LinearLayout and zooms it in. Each click replaces the shared
 * animation's listener.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class ClickAnimateLayoutListener implements View.OnClickListener {
  private final RelativeLayout fromView;
  private final LinearLayout toView;

  ClickAnimateLayoutListener(a_chihuo_main_activity activity, RelativeLayout fromView, LinearLayout toView) {
      this.owner = activity;
      this.fromView = fromView;
      this.toView = toView;
  }

  public void onClick(View button) {
    fromView.startAnimation(owner.zoomOutAnimation);
    owner.zoomOutAnimation.setAnimationListener(new SwapLayoutAnimationListener(this, fromView, toView));
  }

  final a_chihuo_main_activity owner;

}
