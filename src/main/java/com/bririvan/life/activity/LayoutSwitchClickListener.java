/*
 * On click, plays the activity's shared zoomOutAnimation on the RelativeLayout and attaches a
 * LayoutSwitchAnimationListener that swaps in the LinearLayout when it ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class LayoutSwitchClickListener implements View.OnClickListener {
	
	LayoutSwitchClickListener(a_chihuo_main_activity mainActivity, RelativeLayout hideLayout, LinearLayout showLayout) {
		this.mainActivity = mainActivity;
		this.hideLayout = hideLayout;
		this.showLayout = showLayout;
	}

	@Override
	public final void onClick(View v) {
		hideLayout.startAnimation(mainActivity.zoomOutAnimation);
		// The listener is set on the shared Animation object and replaces any earlier one, so the
		// most recent click decides which layouts the end callback swaps.
		mainActivity.zoomOutAnimation.setAnimationListener(new LayoutSwitchAnimationListener(this, hideLayout, showLayout));
	}

	final a_chihuo_main_activity mainActivity;
	private final RelativeLayout hideLayout;
	private final LinearLayout showLayout;
}
