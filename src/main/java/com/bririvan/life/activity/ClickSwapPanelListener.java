/*
 * Starts the owner's shared zoomOutAnimation on a LinearLayout and gives
 * PanelSwapAnimationListener the pair of views. When the zoom-out ends, that listener hides the
 * LinearLayout, shows the RelativeLayout and zooms it in. Each click replaces the shared
 * animation's listener.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class ClickSwapPanelListener implements View.OnClickListener {
  private final LinearLayout fromView;
  private final RelativeLayout toView;

  ClickSwapPanelListener(a_chihuo_main_activity activity, LinearLayout fromView, RelativeLayout toView) {
      this.owner = activity;
      this.fromView = fromView;
      this.toView = toView;
  }

  public void onClick(View button) {
    fromView.startAnimation(owner.zoomOutAnimation);
    owner.zoomOutAnimation.setAnimationListener(new PanelSwapAnimationListener(this, fromView, toView));
  }

  final a_chihuo_main_activity owner;

}
