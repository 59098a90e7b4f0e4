/*
 * Finishes the transition that SlideBackClickListener starts. When zoomOutAnimation ends, it hides
 * the LinearLayout that zoomed out, then shows the RelativeLayout and starts zoomInAnimation on
 * it. The activity holding both animations is reached through clickListener.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class SlideBackAnimationListener
  implements Animation.AnimationListener
{
  final SlideBackClickListener clickListener;
  private final LinearLayout hideLayout;
  private final RelativeLayout showLayout;

  SlideBackAnimationListener(SlideBackClickListener paramSlideBackClickListener, LinearLayout paramLinearLayout, RelativeLayout paramRelativeLayout)
  {
    this.clickListener = paramSlideBackClickListener;
    this.hideLayout = paramLinearLayout;
    this.showLayout = paramRelativeLayout;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // GONE rather than INVISIBLE, so the hidden layout also stops taking up room.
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
