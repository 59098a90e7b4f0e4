/*
 * Result callback for the restaurant detail request. With a non-zero status and a non-null
 * RestaurantDetail it stores the detail, copies isFav into favorite, sets the love button to match
 * and calls bindRestaurant.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.task.DispatchTask;

final class RestaurantDataCallback extends DispatchTask {
	final a_chihuo_restaurantdetail_activity activity;

	RestaurantDataCallback(a_chihuo_restaurantdetail_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onResult(Object result, int statusCode) {
		if (statusCode != 0) {
			RestaurantDetail detail = (RestaurantDetail) result;
			if (detail != null) {
				activity.restaurant = detail;
				activity.favorite = activity.restaurant.isFav;
				if (activity.favorite == 0) {
					activity.loveButton.setBackgroundResource(R.drawable.love);
				} else {
					activity.loveButton.setBackgroundResource(R.drawable.love_on);
				}
				// restaurant and favorite are set before bindRestaurant, so the listeners that
				// check them see the loaded detail.
				activity.bindRestaurant();
			}
		}
	}
}
