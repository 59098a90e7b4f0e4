/*
 * Click listener that starts the swap from the linear layout to the relative layout. It plays the
 * activity's zoomOutAnimation on the linear layout, and ExpandLayoutAnimationListener completes
 * the swap when that animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class ExpandLayoutClickListener implements View.OnClickListener {
	final a_chihuo_main_activity activity;
	private final LinearLayout linearLayout;
	private final RelativeLayout relativeLayout;

	ExpandLayoutClickListener(a_chihuo_main_activity activity, LinearLayout linearLayout, RelativeLayout relativeLayout) {
		this.activity = activity;
		this.linearLayout = linearLayout;
		this.relativeLayout = relativeLayout;
	}

	@Override
	public final void onClick(View view) {
		linearLayout.startAnimation(activity.zoomOutAnimation);
		// Setting this listener replaces any listener left on the shared animation by an earlier
		// click.
		activity.zoomOutAnimation.setAnimationListener(new ExpandLayoutAnimationListener(this, linearLayout, relativeLayout));
	}
}
