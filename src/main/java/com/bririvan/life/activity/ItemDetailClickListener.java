/*
 * On a click, takes the Article at the stored position of the stored list and passes it with the
 * activity to a_chihuo_main_activity.openItem.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class ItemDetailClickListener implements View.OnClickListener {
	
	ItemDetailClickListener(a_chihuo_main_activity mainActivity, ArrayList array, int position) {
		this.mainActivity = mainActivity;
		this.array = array;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The lookup happens when clicked, not when the listener is built.
		a_chihuo_main_activity.openItem(mainActivity, (Article)array.get(position));
	}

	final a_chihuo_main_activity mainActivity;

	private final ArrayList array;
	private final int position;
}
