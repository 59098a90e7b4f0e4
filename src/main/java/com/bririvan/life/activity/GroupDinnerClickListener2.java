/*
 * Click handler for a row's clock button. It opens the screen with id 102 from the host context,
 * passing the plan's title and description as hotel name and address, and its location under
 * "images" when set.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvan.model.TravelPlan;

final class GroupDinnerClickListener2 implements View.OnClickListener {
	private final TravelPlan restaurant;
	final RestaurantListAdapter adapter;

	GroupDinnerClickListener2(RestaurantListAdapter adapter, TravelPlan restaurant) {
		this.adapter = adapter;
		this.restaurant = restaurant;
	}

	@Override
	public final void onClick(View paramView) {
		String restaurantName = this.restaurant.title;
		String restaurantAddress = this.restaurant.description;
		Bundle groupDinnerBundle = new Bundle();
		// A null location is left out of the Bundle, so the "images" key is absent rather than
		// null.
		if (this.restaurant.location != null) {
			groupDinnerBundle.putSerializable("images", this.restaurant.location);
		}
		groupDinnerBundle.putString("groupdinnerhotelname", restaurantName);
		groupDinnerBundle.putString("groupdinnerhoteladdress", restaurantAddress);
		ActivityLauncher.startActivityById(this.adapter.activity.hostContext, 102, groupDinnerBundle);
	}
}
