package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Ends a zoom-out by hiding the relative layout, showing the linear layout, then zooming it in.
 */
final class SwapLayoutAnimationListener implements Animation.AnimationListener {
  private final RelativeLayout fromView;
  private final LinearLayout toView;

  SwapLayoutAnimationListener(ClickAnimateLayoutListener parent, RelativeLayout fromView, LinearLayout toView) {
      this.parent = parent;
      this.fromView = fromView;
      this.toView = toView;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.fromView.setVisibility(View.GONE);
    this.toView.setVisibility(View.VISIBLE);
    // The zoom-in starts only after the target is visible, so it plays on the view now on screen.
    this.toView.startAnimation(parent.owner.zoomInAnimation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  final ClickAnimateLayoutListener parent;
}
