package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.model.RestaurantRecommend;
import com.bririvan.life.config.ApiConfig;

import java.io.File;

/**
 * Runs the recommend screen's background step chosen by loadState. State 0 submits the restaurant
 * recommendation with the title, location, address, tags and optional image, then posts 0 or 1;
 * state 1 starts location instead and posts nothing.
 */
final class RecommendThread extends Thread {

	final d_recommend_activity activity;

	RecommendThread(d_recommend_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message message = this.activity.handler.obtainMessage();
		switch(this.activity.loadState) {
			case 0:
				// Coordinates are sent as strings; when imagePath is null, null is passed instead
				// of a File.
				this.activity.recommendResult = RestaurantRecommend.recommendRestaurant(ApiConfig.loginUserId, this.activity.title, String.valueOf(this.activity.longitude), String.valueOf(this.activity.latitude), this.activity.address, this.activity.addressName, this.activity.tagOne, this.activity.tagTwo, this.activity.imagePath == null ? null : new File(this.activity.imagePath));
				// A result without a restaurantId counts as a failure, the same as no result.
				if(this.activity.recommendResult == null) {
					message.what = 1;
				} else if(this.activity.recommendResult.restaurantId == null) {
					message.what = 1;
				} else {
					message.what = 0;
				}
				break;
			case 1:
				this.activity.startLocation();
				// Returns before sendMessage, so starting location posts no code from this thread.
				return;
		}

		this.activity.handler.sendMessage(message);
	}

}
