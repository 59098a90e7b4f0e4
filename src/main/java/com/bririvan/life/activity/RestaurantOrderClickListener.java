/*
 * Opens screen 110 with type "A" and the restaurant detail serialized into the bundle; it passes
 * whatever restaurant holds at click time.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

final class RestaurantOrderClickListener implements View.OnClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	RestaurantOrderClickListener(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("type", "A");
		bundle.putSerializable("restaurant", activity.restaurant);
		ActivityLauncher.startActivityById(activity.context, 110, bundle);
	}
}
