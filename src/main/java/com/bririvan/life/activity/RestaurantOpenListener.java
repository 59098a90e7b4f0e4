/*
 * Starts screen 110 from the other-detail activity with type A and the activity's restaurant
 * field. The field is read when the click happens, not when the listener is created.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

final class RestaurantOpenListener implements View.OnClickListener {
	final a_chihuo_otherdetail_activity activity;
	
	RestaurantOpenListener(a_chihuo_otherdetail_activity activity) {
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
