/*
 * Share-button handler that passes its RankingsDetail and the adapter's activity to
 * a_chihuo_rankinglist_activity.share, so sharing acts on the row that was bound.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.life.model.RankingsDetail;

final class RankShareClickListener implements View.OnClickListener {
	final RankingAdapter adapter;
	
	private final RankingsDetail item;

	RankShareClickListener(RankingAdapter adapter, RankingsDetail item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		a_chihuo_rankinglist_activity.share(adapter.activity, item);
	}
}
