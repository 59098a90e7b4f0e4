/*
 * Opens the ranking detail when the video image of a row that is not type 1 is tapped. This
 * listener is attached only when the row has no playUrl.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.life.model.RankingsDetail;

final class RankVideoClickListener implements View.OnClickListener {
	final RankingAdapter adapter;
	
	private final RankingsDetail item;

	RankVideoClickListener(RankingAdapter adapter, RankingsDetail item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		a_chihuo_rankinglist_activity.openRankingDetail(adapter.activity, item);
	}
}
