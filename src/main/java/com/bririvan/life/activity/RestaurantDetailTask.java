/*
 * DispatchTask whose onResult opens a restaurant detail screen for one ranking entry. A non-zero
 * what with a non-null RestaurantDetail is put in a Bundle and starts screen 105 when the entry's
 * isSelf is 1, or screen 109 otherwise.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;

import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.task.DispatchTask;

final class RestaurantDetailTask extends DispatchTask {
	final a_chihuo_rankinglist_activity activity;
	
	private final RankingsDetail item;

	RestaurantDetailTask(a_chihuo_rankinglist_activity activity,
			Context context, RankingsDetail item) {
		super(context);
		
		this.activity = activity;
		this.item = item;
	}
	
	protected void onResult(Object rx, int what) {
		// A what of 0, or a null result, ends here without navigation.
		if (what != 0) {
			RestaurantDetail x = (RestaurantDetail) rx;
			if (x != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("restaurantdetail", x);

				if (item.isSelf == 1) {
					ActivityLauncher.startActivityById(this.activity,
							105, bundle);
				} else {
					ActivityLauncher.startActivityById(this.activity,
							109, bundle);
				}
			}
		}
	}
}
