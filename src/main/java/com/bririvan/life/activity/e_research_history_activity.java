/*
 * Survey history screen. It sets up the list and the back button, then at once sends request 19
 * for the logged-in user, and ResearchHistoryDataCallback handles the reply. This class never
 * assigns history or checked; they are left for the callback and list code to fill.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.ResearchHistoryData;
import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

public class e_research_history_activity extends BaseActivity {
	private Context context;
	LayoutInflater inflater;
	ListView listView;
	ResearchHistoryData history;
	boolean[] checked;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tmanager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
	    CommonUtils.getDeviceId(tmanager, this);
		setContentView(R.layout.e_research_history);
		context = this;
		listView = (ListView) findViewById(R.id.list_view);
		inflater = LayoutInflater.from(context);
		Button button = (Button) findViewById(R.id.btn_back);
		button.setOnClickListener(new ResearchHistoryCloseListener(this));
		ResearchHistoryDataCallback task = new ResearchHistoryDataCallback(this, this);
		// Unlike the survey screen, loginUserId is not checked here, so a value of 0 is sent as
		// is.
		task.execute(19, ApiConfig.loginUserId);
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
