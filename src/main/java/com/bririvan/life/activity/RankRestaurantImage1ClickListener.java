/*
 * Click handler for the first restaurant image of a ranking row that is not type 1; it opens the
 * row's detail through openRankingDetail, like a card click.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.life.model.RankingsDetail;

final class RankRestaurantImage1ClickListener implements View.OnClickListener {
	final RankingAdapter adapter;
	
	private final RankingsDetail item;

	RankRestaurantImage1ClickListener(RankingAdapter adapter, RankingsDetail item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	public void onClick(View v) {
		a_chihuo_rankinglist_activity.openRankingDetail(adapter.activity, item);
	}
}
