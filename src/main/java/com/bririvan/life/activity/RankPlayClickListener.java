/*
 * Play-button handler for ranking rows that are not type 1 and have a playUrl. It puts playUrl
 * under the key url and starts screen 666 from the adapter's activity context.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvan.model.RankingItem;

final class RankPlayClickListener implements View.OnClickListener {
	final RankingAdapter adapter;
	
	private final RankingItem restaurant;

	RankPlayClickListener(RankingAdapter adapter, RankingItem restaurant) {
		this.adapter = adapter;
		this.restaurant = restaurant;
	}
	
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("url", restaurant.playUrl);
		ActivityLauncher.startActivityById(adapter.activity.context,
				666, bundle);

	}
}
