/*
 * On click, starts screen 302 with type A, the current title text and the whole rankingData list.
 * When rankingData is null or empty the click does nothing; putSerializable needs that list to be
 * Serializable.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

final class RankingDataClickListener implements View.OnClickListener {
	final a_chihuo_rankinglist_activity activity;
	
	RankingDataClickListener(a_chihuo_rankinglist_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.rankingData != null && activity.rankingData.size() > 0) {
			Bundle bundle = new Bundle();
			bundle.putString("type", "A");
			bundle.putString("title", activity.titleText.getText().toString());
			bundle.putSerializable("ranking_data", activity.rankingData);
			ActivityLauncher.startActivityById(activity, 302, bundle);
		}
	}
}
