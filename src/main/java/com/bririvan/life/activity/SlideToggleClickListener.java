/*
 * On click, plays the activity's zoomOutAnimation on a RelativeLayout. It then attaches a
 * SlideToggleAnimationListener, which hides it and zooms a LinearLayout in when that animation
 * finishes.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class SlideToggleClickListener
  implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final RelativeLayout slideOutLayout;
  private final LinearLayout slideInLayout;

  SlideToggleClickListener(a_chihuo_main_activity paramActivity, RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout)
  {
    this.activity = paramActivity;
    this.slideOutLayout = paramRelativeLayout;
    this.slideInLayout = paramLinearLayout;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.slideOutLayout.startAnimation(this.activity.zoomOutAnimation);
    // Setting the listener on the activity-wide zoomOutAnimation overrides any listener left by
    // another slide click, so the latest click's layouts are the ones swapped.
    this.activity.zoomOutAnimation.setAnimationListener(new SlideToggleAnimationListener(this, this.slideOutLayout, this.slideInLayout));
  }
}
