/*
 * Mirror of LayoutSwitchAnimationListener, used by ReverseLayoutSwitchClickListener. When the
 * zoom-out on the LinearLayout ends, that layout is set GONE, the RelativeLayout is made visible,
 * and the activity's zoomInAnimation plays on it.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class ReverseLayoutSwitchAnimationListener implements Animation.AnimationListener {
	
	ReverseLayoutSwitchAnimationListener(ReverseLayoutSwitchClickListener owner, LinearLayout hideLayout, RelativeLayout showLayout) {
		this.owner = owner;
		this.hideLayout = hideLayout;
		this.showLayout = showLayout;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		hideLayout.setVisibility(View.GONE);
		showLayout.setVisibility(View.VISIBLE);
		// This zoom-in Animation is the same activity-owned object that the forward switch
		// listener starts.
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

	final ReverseLayoutSwitchClickListener owner;
	private final LinearLayout hideLayout;
	private final RelativeLayout showLayout;
}
