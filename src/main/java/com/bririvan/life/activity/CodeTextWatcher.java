/*
 * Watches the verification-code field and, once exactly six characters are typed, sets the
 * activity's shared loadState to 3 and starts EditInfoSubmitThread, which checks the code and
 * reports back through the activity's handler.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入框输入监听器
 */
final class CodeTextWatcher implements TextWatcher {

	final d_editinfo_activity activity;

	CodeTextWatcher(d_editinfo_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		// Every edit copies the whole text into vercodeText, which the submit thread reads when
		// loadState is 3.
		this.activity.vercodeText = paramEditable.toString();
		// 如果用户输入的是6位验证码则提交该验证码
		if (this.activity.vercodeText.length() == 6) {
			// loadState must be set before start(), because run() switches on it; 3 selects the
			// code check.
			this.activity.loadState = 3;
			this.activity.vercodeTipView.setText("正在验证");
			this.activity.vercodeTipView.setTextColor(Color.YELLOW);
			new EditInfoSubmitThread(this.activity).start();
		} else {
			// Any other length, e.g. 5 or 7 characters, clears the tip and checks nothing.
			this.activity.vercodeTipView.setText("");
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}
}
