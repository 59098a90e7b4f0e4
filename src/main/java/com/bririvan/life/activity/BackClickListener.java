/*
 * Handles the back button on the restaurant detail screen. It always finishes the activity, and
 * when the screen was reached from an ad or from a push it then launches screen 601.
 */
package com.bririvan.life.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	BackClickListener(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fromAd) {
			activity.finish();
			ActivityLauncher.startActivityById(activity, 601, null);
		} else if (activity.fromPush) {
			activity.finish();
			ActivityLauncher.startActivityById(activity, 601, null);
		} else {
			activity.finish();
		}
	}
}
