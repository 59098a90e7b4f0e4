/*
 * Spinner selection listener for the dish detail screen; both callbacks have empty bodies, so
 * selecting or clearing an item changes nothing here.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

final class DishSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final a_recommended_dish_detail activity;

	DishSpinnerSelectListener(a_recommended_dish_detail a_recommended_dish_detail) {
		this.activity=a_recommended_dish_detail;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
	}

	@Override
	public final void onNothingSelected(
			AdapterView<?> parent) {
	}
}
