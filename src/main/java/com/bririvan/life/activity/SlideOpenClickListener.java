/*
 * A click plays the activity's zoomOutAnimation on a LinearLayout. It then hands a
 * SlideOpenAnimationListener to that animation, so a RelativeLayout is swapped in and zoomed in
 * when the zoom-out ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class SlideOpenClickListener
  implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final LinearLayout slideOutLayout;
  private final RelativeLayout slideInLayout;

  SlideOpenClickListener(a_chihuo_main_activity paramActivity, LinearLayout paramLinearLayout, RelativeLayout paramRelativeLayout)
  {
    this.activity = paramActivity;
    this.slideOutLayout = paramLinearLayout;
    this.slideInLayout = paramRelativeLayout;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.slideOutLayout.startAnimation(this.activity.zoomOutAnimation);
    // The shared zoomOutAnimation keeps only one listener, so this replaces whatever another slide
    // click listener set before.
    this.activity.zoomOutAnimation.setAnimationListener(new SlideOpenAnimationListener(this, this.slideOutLayout, this.slideInLayout));
  }
}
