/*
 * On click, runs the activity's shared zoomOutAnimation on a RelativeLayout. It then attaches a
 * PanelSlideAnimationListener, which swaps in the LinearLayout once the animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class PanelSlideClickListener
  implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final RelativeLayout panelOutLayout;
  private final LinearLayout panelInLayout;

  PanelSlideClickListener(a_chihuo_main_activity paramActivity, RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout)
  {
    this.activity = paramActivity;
    this.panelOutLayout = paramRelativeLayout;
    this.panelInLayout = paramLinearLayout;
  }

  @Override
  public final void onClick(View paramView)
  {
	  panelOutLayout.startAnimation(activity.zoomOutAnimation);
	    // zoomOutAnimation is one object on the activity, and the other slide click listeners also
	    // set its listener. Whichever click ran last decides which pair of layouts is swapped when
	    // it ends.
	    activity.zoomOutAnimation.setAnimationListener(new PanelSlideAnimationListener(this, panelOutLayout, panelInLayout));
  }
}
