/*
 * Finishes the swap that ExpandLayoutClickListener starts. When the activity's shared
 * zoomOutAnimation ends, it hides the linear layout, shows the relative layout and plays the
 * activity's zoomInAnimation on it. The start and repeat callbacks do nothing.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class ExpandLayoutAnimationListener implements Animation.AnimationListener {
  final ExpandLayoutClickListener owner;
  private final LinearLayout linearLayout;
  private final RelativeLayout relativeLayout;

  ExpandLayoutAnimationListener(ExpandLayoutClickListener owner, LinearLayout linearLayout, RelativeLayout relativeLayout) {
    this.owner = owner;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    this.linearLayout.setVisibility(View.GONE);
    this.relativeLayout.setVisibility(View.VISIBLE);
    // The zoom-in animation is reached through owner.activity, so both layout swaps reuse the
    // animation objects held by the activity.
    this.relativeLayout.startAnimation(this.owner.activity.zoomInAnimation);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
