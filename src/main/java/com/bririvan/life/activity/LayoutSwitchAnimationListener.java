/*
 * Completes the switch begun by LayoutSwitchClickListener. When the zoom-out on the RelativeLayout
 * ends, that layout is set GONE, the LinearLayout is made visible, and the activity's
 * zoomInAnimation plays on it.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class LayoutSwitchAnimationListener implements Animation.AnimationListener {
	
	LayoutSwitchAnimationListener(LayoutSwitchClickListener owner, RelativeLayout hideLayout, LinearLayout showLayout) {
		this.owner = owner;
		this.hideLayout = hideLayout;
		this.showLayout = showLayout;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE is set only after the zoom-out ends, so the outgoing layout stays drawn for the
		// whole animation.
		hideLayout.setVisibility(View.GONE);
		showLayout.setVisibility(View.VISIBLE);
		showLayout.startAnimation(owner.mainActivity.zoomInAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		//Noop
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		//Noop
	}

	final LayoutSwitchClickListener owner;
	private final RelativeLayout hideLayout;
	private final LinearLayout showLayout;
}
