/*
 * Completes the swap that SlideCloseClickListener starts. At the end of zoomOutAnimation, the
 * RelativeLayout that zoomed out is removed from layout, and the LinearLayout is made visible and
 * zoomed in with zoomInAnimation. Both animations come from the activity held by clickListener.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class SlideCloseAnimationListener
  implements Animation.AnimationListener
{
  final SlideCloseClickListener clickListener;
  private final RelativeLayout hideLayout;
  private final LinearLayout showLayout;

  SlideCloseAnimationListener(SlideCloseClickListener paramSlideCloseClickListener, RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout)
  {
    this.clickListener = paramSlideCloseClickListener;
    this.hideLayout = paramRelativeLayout;
    this.showLayout = paramLinearLayout;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // GONE removes the zoomed-out layout from layout passes as well as from view.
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
