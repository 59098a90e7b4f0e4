/*
 * Starts the activity's zoom-out animation on the RelativeLayout and attaches a
 * HideLayoutAnimationListener, which swaps in the LinearLayout once the animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class HideLayoutClickListener implements OnClickListener{

	HideLayoutClickListener(a_chihuo_main_activity a_chihuo_main_activity, RelativeLayout areaLayoutSlimmed,
			LinearLayout areaLayout) {
		this.owner=a_chihuo_main_activity;
		this.fromLayout=areaLayoutSlimmed;
		this.toLayout=areaLayout;
	}

	final a_chihuo_main_activity owner;
	private final RelativeLayout fromLayout;
	private final LinearLayout toLayout;
	@Override
	public final void onClick(View v) {

		fromLayout.startAnimation(owner.zoomOutAnimation);
		// zoomOutAnimation is one object on the activity, so this replaces any listener an earlier
		// click set on it.
		owner.zoomOutAnimation.setAnimationListener(new HideLayoutAnimationListener(this, fromLayout, toLayout));
	}
	}
