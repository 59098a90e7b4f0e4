/*
 * Ends the swap that SlideToggleClickListener starts. When the activity's zoomOutAnimation
 * completes, the RelativeLayout is set to GONE, and the LinearLayout is made visible and played
 * with zoomInAnimation. Both animations are reached through the activity held by clickListener.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class SlideToggleAnimationListener
  implements Animation.AnimationListener
{
  final SlideToggleClickListener clickListener;
  private final RelativeLayout hideLayout;
  private final LinearLayout showLayout;

  SlideToggleAnimationListener(SlideToggleClickListener paramSlideToggleClickListener, RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout)
  {
    this.clickListener = paramSlideToggleClickListener;
    this.hideLayout = paramRelativeLayout;
    this.showLayout = paramLinearLayout;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // GONE frees the zoomed-out layout's space in addition to hiding it.
    this.hideLayout.setVisibility(View.GONE);
    // The view is shown before zoomInAnimation starts on it.
    this.showLayout.setVisibility(View.VISIBLE);
    this.showLayout.startAnimation(this.clickListener.activity.zoomInAnimation);
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
