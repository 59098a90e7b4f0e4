/*
 * Starts a layout swap: a click runs the activity's zoomOutAnimation on a RelativeLayout. It also
 * registers a SlideCloseAnimationListener, which hides that layout and zooms a LinearLayout in
 * once the animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class SlideCloseClickListener
  implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final RelativeLayout slideOutLayout;
  private final LinearLayout slideInLayout;

  SlideCloseClickListener(a_chihuo_main_activity paramActivity, RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout)
  {
    this.activity = paramActivity;
    this.slideOutLayout = paramRelativeLayout;
    this.slideInLayout = paramLinearLayout;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.slideOutLayout.startAnimation(this.activity.zoomOutAnimation);
    // Because zoomOutAnimation is shared across the activity, this call replaces any listener
    // another slide click set on it, and only this pair is swapped at the end.
    this.activity.zoomOutAnimation.setAnimationListener(new SlideCloseAnimationListener(this, this.slideOutLayout, this.slideInLayout));
  }
}
