package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

final class RankingItemClickListener implements AdapterView.OnItemClickListener {
	final a_chihuo_rankinglist_activity activity;
	
	RankingItemClickListener(a_chihuo_rankinglist_activity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position 0 is the list header
		if (position != 0) {
			// Because of the header, list position n maps to rankingData index n - 1.
			a_chihuo_rankinglist_activity.openRankingDetail(activity,
					activity.rankingData.get(position - 1));
		}
	}
}
