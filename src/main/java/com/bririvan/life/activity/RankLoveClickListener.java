/*
 * Love-button handler that passes its RankingsDetail and list position to
 * a_chihuo_rankinglist_activity.toggleLove. The position is captured at bind time, so it names the
 * row that was displayed then.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.life.model.RankingsDetail;

final class RankLoveClickListener implements View.OnClickListener {
	final RankingAdapter adapter;
	
	private final RankingsDetail item;
	
	private final int position;

	RankLoveClickListener(RankingAdapter adapter, RankingsDetail item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		a_chihuo_rankinglist_activity.toggleLove(adapter.activity, item, position);
	}
}
