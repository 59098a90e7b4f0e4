/*
 * Starts the activity's zoom-out animation on the LinearLayout and attaches a
 * ShowLayoutAnimationListener, which swaps in the RelativeLayout once the animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class ShowLayoutClickListener implements OnClickListener{

	ShowLayoutClickListener(a_chihuo_main_activity a_chihuo_main_activity, LinearLayout areaLayout,
			RelativeLayout areaLayoutSlimmed) {
		this.owner=a_chihuo_main_activity;
		this.fromLayout=areaLayout;
		this.toLayout=areaLayoutSlimmed;
		
	}
	final a_chihuo_main_activity owner;
	private final LinearLayout fromLayout;
	private final RelativeLayout toLayout;
	@Override
	public final void onClick(View v) {
		fromLayout.startAnimation(owner.zoomOutAnimation);
		// zoomOutAnimation is one object on the activity, so this replaces any listener an earlier
		// click set on it.
		owner.zoomOutAnimation.setAnimationListener(new ShowLayoutAnimationListener(this, fromLayout, toLayout));
	}

	}
