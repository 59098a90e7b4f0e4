/*
 * Second half of the swap begun by ClickSwapPanelListener. When the shared zoom-out finishes on
 * the LinearLayout, that layout is set GONE, the RelativeLayout is made VISIBLE and the owner's
 * zoomInAnimation plays on it.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class PanelSwapAnimationListener implements Animation.AnimationListener {
  private final LinearLayout fromView;
  private final RelativeLayout toView;

  PanelSwapAnimationListener(ClickSwapPanelListener parent, LinearLayout fromView, RelativeLayout toView) {
      this.parent = parent;
      this.fromView = fromView;
      this.toView = toView;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.fromView.setVisibility(View.GONE);
    this.toView.setVisibility(View.VISIBLE);
    this.toView.startAnimation(parent.owner.zoomInAnimation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  final ClickSwapPanelListener parent;
}
