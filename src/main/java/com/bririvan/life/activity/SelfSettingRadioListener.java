package com.bririvan.life.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Keeps frequencyText equal to the label of the radio button that is now checked, and remembers
 * that button in radioButton.
 */
final class SelfSettingRadioListener implements RadioGroup.OnCheckedChangeListener {

	final d_selfsetting_activity activity;

	SelfSettingRadioListener(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The id is read from the group rather than from checkedId; the button is then found by
		// searching the whole activity.
		int checkedButtonId = group.getCheckedRadioButtonId();
		this.activity.radioButton = (RadioButton)this.activity.findViewById(checkedButtonId);
		this.activity.frequencyText = this.activity.radioButton.getText().toString();
	}

}
