/*
 * Result callback for a restaurant favorite that opens screen 105 with the RestaurantDetail as the
 * restaurantdetail extra. A result code of 0 or a null detail does nothing and gives the user no
 * message.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;

import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.task.DispatchTask;

final class RestaurantDetailCallback2 extends DispatchTask {
	final d_myfavorite_activity activity;

	RestaurantDetailCallback2(d_myfavorite_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	protected final void onResult(Object object, int n) {
		if (n == 0)
			return;
		RestaurantDetail localRestaurantDetail = (RestaurantDetail) object;
		if (localRestaurantDetail != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("restaurantdetail", localRestaurantDetail);
			ActivityLauncher.startActivityById(activity, 105, bundle);
			return;
		}
	}
}
