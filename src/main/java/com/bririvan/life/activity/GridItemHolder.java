/*
 * View holder for one nearby-restaurant grid cell, keeping its picture and name views so
 * NearbyRestaurantAdapter can reuse them when a cell is recycled.
 */
package com.bririvan.life.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class GridItemHolder {
	final a_chihuo_otherdetail_activity activity;
	ImageView picture;
	TextView name;
	
	GridItemHolder(a_chihuo_otherdetail_activity activity) {
		this.activity = activity;
	}
}
