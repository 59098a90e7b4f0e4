/*
 * Background task that, once the detail request returns, wraps the RestaurantDetail in a bundle
 * under restaurantdetail and opens a screen through ActivityLauncher.
 */
package com.bririvan.map;

import android.content.Context;
import android.os.Bundle;

import com.bririvan.life.activity.ActivityLauncher;
import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.task.DispatchTask;

final class RestaurantDetailTask extends DispatchTask {

	private final int detailType;
	final RestaurantMapOverlay owner;

	RestaurantDetailTask(RestaurantMapOverlay owner,
			Context context, int detailType) {
		super(context);
		this.owner = owner;
		this.detailType = detailType;
	}

	@Override
	protected final void onResult(Object result, int status) {
		// A zero status or a null result opens nothing.
		if (status == 0)
			return;
		RestaurantDetail detail = (RestaurantDetail) result;
		if (detail == null)
			return;
		Bundle bundle = new Bundle();
		bundle.putSerializable("restaurantdetail", detail);
		// detailType comes from the item's category: 1 opens screen 105, any other value opens
		// screen 109.
		if (this.detailType == 1) {
			ActivityLauncher.startActivityById(
					this.owner.activity, 105, bundle);
			return;
		}
		ActivityLauncher.startActivityById(
				this.owner.activity, 109, bundle);
	}
}
