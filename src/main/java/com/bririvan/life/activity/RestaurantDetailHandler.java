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
		// What 1 advances the view through showNext; what 3 redraws the love counter from
		// loveCount.
		if (msg.what == 1) {
			activity.showNext();
		} else if (msg.what == 3) {
			activity.loveCountView.setText(String.valueOf(activity.loveCount));
		}
	}
}
