/*
 * Any item click opens screen 104 with the current restaurant's id. The clicked position and view
 * are ignored, so every item leads to the same screen.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	ItemClickListener2(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// Requires restaurant to be loaded.
		bundle.putInt("restaurant_id", activity.restaurant.id);
		ActivityLauncher.startActivityById(activity.context, 104, bundle);
	}
}
