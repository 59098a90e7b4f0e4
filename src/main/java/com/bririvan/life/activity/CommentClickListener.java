/*
 * Click handler for a row's comment button. It puts the row's TravelPlan under "restaurant" and
 * type "C" in a Bundle, then opens the screen with id 110 from the list activity.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvan.model.TravelPlan;

final class CommentClickListener implements View.OnClickListener {
	private final TravelPlan restaurant;
	final RestaurantListAdapter adapter;

	CommentClickListener(RestaurantListAdapter adapter, TravelPlan restaurant) {
		this.adapter = adapter;
		this.restaurant = restaurant;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("type", "C");
		bundle.putSerializable("restaurant", this.restaurant);
		ActivityLauncher.startActivityById(this.adapter.activity, 110, bundle);
	}
}
