/*
 * Click listener that ignores the clicked view, casts the element at the fixed position index in
 * areaList to Article, and passes it with the owning activity to a_chihuo_main_activity.shareItem.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class DistrictClickListener implements View.OnClickListener {
	final a_chihuo_main_activity activity;
	private final ArrayList areaList;
	private final int index;

	DistrictClickListener(a_chihuo_main_activity activity, ArrayList areaList, int index) {
		this.activity = activity;
		this.areaList = areaList;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		a_chihuo_main_activity.shareItem(activity, (Article) areaList.get(index));
	}
}
