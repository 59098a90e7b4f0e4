/*
 * Click handler for a ranking row's top area; it opens that row's RankingsDetail through
 * a_chihuo_rankinglist_activity.openRankingDetail, using the adapter's activity.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.life.model.RankingsDetail;

final class RankCardClickListener implements View.OnClickListener {
	final RankingAdapter adapter;
	
	private final RankingsDetail item;

	RankCardClickListener(RankingAdapter adapter, RankingsDetail item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	public void onClick(View v) {
		a_chihuo_rankinglist_activity.openRankingDetail(adapter.activity, item);
	}
}
