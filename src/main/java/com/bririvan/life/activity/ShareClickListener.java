/*
 * Starts sharing through shareRestaurant with the loaded restaurant; taps made while restaurant is
 * still null do nothing.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	ShareClickListener(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.restaurant != null) {
			a_chihuo_restaurantdetail_activity.shareRestaurant(activity, activity.restaurant);
		}
	}
}
