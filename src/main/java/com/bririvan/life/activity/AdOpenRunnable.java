/*
 * Closes the current screen and opens screen 601 with a restaurant detail, which it takes from the
 * parsed ad result passed in.
 */
package com.bririvan.life.activity;

import android.os.Bundle;

import com.jalnedor.kiri.api.RestaurantParser;

final class AdOpenRunnable implements Runnable {
	final AdResultListener owner;

	private final Object result;

	AdOpenRunnable(AdResultListener owner, Object result) {
		this.owner = owner;

		this.result = result;
	}

	@Override
	public final void run() {
		this.owner.activity.hideLoading();
		this.owner.activity.finish();
		Bundle bundle = new Bundle();
		// The result must be a RestaurantParser; any other type throws ClassCastException here.
		RestaurantParser parser = (RestaurantParser) this.result;
		bundle.putBoolean("isfromad", true);
		bundle.putSerializable("restaurantdetail",
				parser.getResult().getPayload());
		ActivityLauncher.startActivityById(owner.activity, 601,
				bundle);
	}
}
