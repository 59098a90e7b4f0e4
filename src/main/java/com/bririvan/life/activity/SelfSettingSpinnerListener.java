package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * When a spinner item is picked, reloads the business district choices for that position into
 * businessSpinner through loadBusinessDistricts; clearing the selection does nothing.
 */
final class SelfSettingSpinnerListener implements AdapterView.OnItemSelectedListener {

	final d_selfsetting_activity activity;

	SelfSettingSpinnerListener(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		d_selfsetting_activity.loadBusinessDistricts(this.activity, this.activity.businessSpinner, position);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
