/*
 * Ends the transition begun by SlideOpenClickListener. Once zoomOutAnimation finishes on the
 * LinearLayout, that layout is set to GONE, and the RelativeLayout is made visible and given
 * zoomInAnimation. Both animations are taken from the activity reachable through clickListener.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class SlideOpenAnimationListener
  implements Animation.AnimationListener
{
  final SlideOpenClickListener clickListener;
  private final LinearLayout hideLayout;
  private final RelativeLayout showLayout;

  SlideOpenAnimationListener(SlideOpenClickListener paramSlideOpenClickListener, LinearLayout paramLinearLayout, RelativeLayout paramRelativeLayout)
  {
    this.clickListener = paramSlideOpenClickListener;
    this.hideLayout = paramLinearLayout;
    this.showLayout = paramRelativeLayout;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // GONE takes the zoomed-out layout out of layout entirely, not just out of sight.
    this.hideLayout.setVisibility(View.GONE);
    // Visibility is set before zoomInAnimation starts on the shown view.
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
