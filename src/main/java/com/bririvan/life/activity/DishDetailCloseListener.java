/*
 * Finishes the dish detail screen on any click of the attached view; nothing else is saved or
 * reset.
 */
package com.bririvan.life.activity;

import android.view.View;

final class DishDetailCloseListener implements View.OnClickListener {
	final a_recommended_dish_detail activity;

	DishDetailCloseListener(a_recommended_dish_detail a_recommended_dish_detail) {
		this.activity=a_recommended_dish_detail;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
