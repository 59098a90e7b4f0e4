/*
 * Handles taps on favorite rows by passing the tapped item to the activity, with rankType choosing
 * between submitRankFavorite for RecordBean and submitRestaurantFavorite for ImageBean.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ImageBean;
import com.bririvan.model.RecordBean;

final class FavoriteItemClickListener implements
		AdapterView.OnItemClickListener {
	final d_myfavorite_activity activity;

	FavoriteItemClickListener(d_myfavorite_activity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Positions at or past the list size, such as a footer row, are ignored.
		if (position >= activity.favoriteList.size())
			return;
		switch (activity.rankType) {
		case 0:
			RecordBean record = (RecordBean) activity.favoriteList
					.get(position);
			activity.submitRankFavorite(record);
			break;
		case 1:
			ImageBean image = (ImageBean) activity.favoriteList
					.get(position);
			activity.submitRestaurantFavorite(image);
		}
	}
}
