/*
 * About screen. onCreate sets up display metrics and the device id, inflates the layout, and wires
 * the back and service buttons to AboutBackListener and AboutFeedbackListener. onPause and
 * onResume pass the activity to a_2 after their super calls.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

public class e_about_activity extends BaseActivity {
	Context context;
	/**
	 * 应用版本, 客服按钮
	 */
	private TextView versionView;
	private Button serviceButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		
		this.setContentView(R.layout.e_about);
		
		// 布局控件监听
		((Button)this.findViewById(R.id.btn_back)).setOnClickListener(new AboutBackListener(this));
		
		// 版本
		versionView = (TextView)findViewById(R.id.txt_version);
		String versionName = CommonUtils.getVersionName(this);
		// A blank version name hides the label rather than showing a bare prefix; for example,
		// "1.2" is shown as 版本：V1.2.
		if(!CommonUtils.isBlank(versionName)) {
			versionView.setText("版本：V" + versionName);
		} else {
			versionView.setVisibility(View.GONE);
		}
		
		// 客服按钮
		serviceButton = (Button)findViewById(R.id.btn_service);
		serviceButton.setOnClickListener(new AboutFeedbackListener(this));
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
