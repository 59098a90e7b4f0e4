/*
 * onCreate prepares display metrics and the device id, inflates the layout, and attaches
 * AttitudeBackListener and AttitudeSubmitListener to the back and send buttons. submitAttitude is
 * the package-visible entry that performs the send. Pause and resume are passed to a_2.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

/**
 * Feedback screen: the typed text is sent through AttitudeRequestCallback when the send button is
 * pressed.
 */
public class e_attitude_activity extends BaseActivity {
	Context context;
	/**
	 * 操作反馈文字, 操作反馈按钮
	 */
	EditText attitudeEdit;
	private Button sendButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		
		this.setContentView(R.layout.e_attitude);
		
		// 布局控件监听
		((Button)this.findViewById(R.id.btn_back)).setOnClickListener(new AttitudeBackListener(this));
		
		attitudeEdit = (EditText)findViewById(R.id.edit_attitude);
		sendButton = (Button)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new AttitudeSubmitListener(this));
	}

	/**
	 * 提交反馈文字
	 */
	void submitAttitude() {
		// Action 20 carries ApiConfig.loginUserId as read at call time and the box text as typed,
		// so an empty box is sent as an empty string.
		new AttitudeRequestCallback(this, this)
				.execute(20, ApiConfig.loginUserId, attitudeEdit.getText().toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}
}
