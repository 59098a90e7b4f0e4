/*
 * History screen. onCreate inflates the list layout, keeps a LayoutInflater, wires the back button
 * to HistoryBackListener and starts HistoryLoadTask with action 18 and ApiConfig.loginUserId.
 * history, listView and inflater are package-visible fields. Pause and resume are passed to a_2.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;

import com.bririvan.life.model.QuestionHistory;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

public class e_question_history_activity extends BaseActivity {
	/**
	 * 布局控件
	 */
	private Context context;
	LayoutInflater inflater;
	ListView listView;

	/**
	 * 保存数据
	 */
	QuestionHistory history;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);

		this.setContentView(R.layout.e_question_history);
		context = this;
		listView = (ListView) findViewById(R.id.list_view);
		inflater = LayoutInflater.from(context);
		((Button) findViewById(R.id.btn_back)).setOnClickListener(new HistoryBackListener(this));

		// Unlike the question screen, this load runs even when loginUserId is 0.
		new HistoryLoadTask(this, this).execute(18, ApiConfig.loginUserId);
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
