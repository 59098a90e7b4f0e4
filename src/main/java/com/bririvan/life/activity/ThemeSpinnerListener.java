/*
 * Sets businessDistrictId to the level of the ItemBean at the picked position in businessList, the
 * value SelfSettingThread later submits; clearing the selection leaves it unchanged.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ItemBean;

final class ThemeSpinnerListener implements AdapterView.OnItemSelectedListener {

	final d_selfsetting_activity activity;

	ThemeSpinnerListener(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		this.activity.businessDistrictId = ((ItemBean)this.activity.businessList.get(position)).level;
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
