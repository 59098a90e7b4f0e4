/*
 * Finishes the swap that CollapseLayoutClickListener starts. When the activity's shared
 * zoomOutAnimation ends, it hides the relative layout, shows the linear layout and plays the
 * activity's zoomInAnimation on it. The start and repeat callbacks do nothing.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class CollapseLayoutAnimationListener implements Animation.AnimationListener {
  final CollapseLayoutClickListener owner;
  private final RelativeLayout relativeLayout;
  private final LinearLayout linearLayout;

  CollapseLayoutAnimationListener(CollapseLayoutClickListener owner, RelativeLayout relativeLayout, LinearLayout linearLayout) {
    this.owner = owner;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    this.relativeLayout.setVisibility(View.GONE);
    this.linearLayout.setVisibility(View.VISIBLE);
    // The zoom-in animation is reached through owner.activity, so both layout swaps reuse the
    // animation objects held by the activity.
    this.linearLayout.startAnimation(this.owner.activity.zoomInAnimation);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
