/*
 * Handler of the restaurant detail activity, reached through sendEmptyMessage from callbacks such
 * as FavoriteAddCallback and FavoriteRemoveCallback. Message codes other than 1 and 3 are ignored.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class RestaurantDetailHandler extends Handler {
	final a_chihuo_restaurantdetail_activity activity;

	RestaurantDetailHandler(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// What 1 fills the detail views; what 3 redraws the love counter from
		// loveCount.
		if (msg.what == 1) {
			a_chihuo_restaurantdetail_activity.fillDetailViews(activity);
		} else if (msg.what == 3) {
			activity.loveCountView.setText(String.valueOf(activity.loveCount));
		}
	}
}
