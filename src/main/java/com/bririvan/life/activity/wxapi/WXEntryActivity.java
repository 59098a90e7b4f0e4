/*
 * Receives callbacks from the WeChat SDK. onCreate builds an IWXAPI and hands the launching intent
 * to handleIntent, with this activity as the handler, so control continues in onReq or onResp. A
 * request opens the screen that ActivityLauncher picks for id 100 and then closes this activity. A
 * response shows a toast on success, may close the group dinner page, and always finishes this
 * activity.
 */
package com.bririvan.life.activity.wxapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.widget.Toast;

import com.bririvan.life.activity.ActivityLauncher;
import com.bririvan.life.activity.a_chihuo_groupdinner_activity;
import com.bririvan.life.config.ApiConfig;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
		// handleIntent has to come after createWXAPI, because it sends the intent on to onReq or
		// onResp on this object.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		ActivityLauncher.startActivityById(WXEntryActivity.this, 100, null);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			// After a successful share, close the group dinner page if it is on top of a task
			ActivityManager am = (ActivityManager) getApplicationContext()
					.getSystemService(ACTIVITY_SERVICE);
			// Only ERR_OK reaches this scan, and every other code goes straight to finish.
			// Integer.MAX_VALUE asks for as many running tasks as the system will report.
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(Integer.MAX_VALUE);
			for (int i = 0; i < list.size(); i++) {
				ActivityManager.RunningTaskInfo info = list.get(i);
				String className = info.topActivity.getClassName();
				if (className != null
						&& className
								.equals("com.bririvan.life.activity.a_chihuo_groupdinner_activity")
						&& ApiConfig.isNetworkReady) {
					// The loop stops at the first matching task. The page is closed only when the
					// network flag is set, and the static instance field of the group dinner
					// activity is used to do it.
					a_chihuo_groupdinner_activity.instance.finish();
					break;
				}
			}
			break;
		}
		finish();
	}
}
