/*
 * Toggles the favorite state once the restaurant detail has loaded. Favorite 1 calls
 * removeFavorite and any other value calls addFavorite; the result callbacks then flip favorite.
 */
package com.bririvan.life.activity;

import android.view.View;

final class FavoriteClickListener2 implements View.OnClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	FavoriteClickListener2(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.restaurant != null) {
			if (activity.favorite == 1) {
				a_chihuo_restaurantdetail_activity.removeFavorite(activity);
			} else {
				a_chihuo_restaurantdetail_activity.addFavorite(activity);
			}
		}
	}
}
