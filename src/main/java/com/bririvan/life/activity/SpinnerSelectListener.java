/*
 * When the gallery selection changes, it moves the page indicator to the selected position and
 * then passes the same parent and position to onGalleryItemSelected. Clearing the selection does
 * nothing.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final a_chihuo_restaurantdetail_activity activity;

	SpinnerSelectListener(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.pageIndicator.setSelectedIndex(position);
		a_chihuo_restaurantdetail_activity.onGalleryItemSelected(activity, parent, position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
