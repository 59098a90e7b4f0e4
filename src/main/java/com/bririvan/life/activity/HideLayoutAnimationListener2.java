/*
 * Finishes a layout swap when an animation ends. It sets the LinearLayout to GONE, makes the
 * RelativeLayout visible and plays the zoomInAnimation, which it reaches through the
 * SwapLayoutClickListener's owner. Start and repeat events do nothing.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class HideLayoutAnimationListener2 implements Animation.AnimationListener {
  private final LinearLayout hideView;
  private final RelativeLayout showView;

  HideLayoutAnimationListener2(SwapLayoutClickListener owner, LinearLayout hideView, RelativeLayout showView) {
      this.owner = owner;
      this.hideView = hideView;
      this.showView = showView;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // GONE rather than INVISIBLE, so the hidden layout gives up its space to the layout being
    // shown.
    this.hideView.setVisibility(View.GONE);
    this.showView.setVisibility(View.VISIBLE);
    this.showView.startAnimation(owner.owner.zoomInAnimation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  final SwapLayoutClickListener owner;
}
