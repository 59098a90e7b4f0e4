/*
 * On click, zooms out the LinearLayout with the activity's shared zoomOutAnimation and registers a
 * ReverseLayoutSwitchAnimationListener, which brings the RelativeLayout back when the animation
 * ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class ReverseLayoutSwitchClickListener implements View.OnClickListener {
	
	ReverseLayoutSwitchClickListener(a_chihuo_main_activity mainActivity, LinearLayout hideLayout, RelativeLayout showLayout) {
		this.mainActivity = mainActivity;
		this.hideLayout = hideLayout;
		this.showLayout = showLayout;
	}

	@Override
	public final void onClick(View v) {
		hideLayout.startAnimation(mainActivity.zoomOutAnimation);
        // zoomOutAnimation is shared with LayoutSwitchClickListener, so whichever listener was set
        // last receives the end callback.
        mainActivity.zoomOutAnimation.setAnimationListener(new ReverseLayoutSwitchAnimationListener(this, hideLayout, showLayout));
	}

	final a_chihuo_main_activity mainActivity;
	private final LinearLayout hideLayout;
	private final RelativeLayout showLayout;
}
