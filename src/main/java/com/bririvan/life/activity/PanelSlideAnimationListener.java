/*
 * Finishes the panel transition that PanelSlideClickListener starts. When the activity's
 * zoomOutAnimation ends, the RelativeLayout it ran on is hidden and the LinearLayout is shown and
 * zoomed in. The activity, and through it zoomInAnimation, is reached only through the click
 * listener that created this object.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class PanelSlideAnimationListener
  implements Animation.AnimationListener
{
  final PanelSlideClickListener clickListener;
  private final RelativeLayout hideLayout;
  private final LinearLayout showLayout;

  PanelSlideAnimationListener(PanelSlideClickListener paramPanelSlideClickListener, RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout)
  {
    this.clickListener = paramPanelSlideClickListener;
    this.hideLayout = paramRelativeLayout;
    this.showLayout = paramLinearLayout;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // The animated-out layout is set to GONE, so it gives up its space as well as its visibility.
    this.hideLayout.setVisibility(View.GONE);
    // The view is visible before zoomInAnimation starts.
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
