/*
 * Handles the reload button on the my-page activity. Without a network it only shows a toast.
 * Otherwise it hides the button, shows the loading view, resets uploadStage to 0 and starts
 * UserInfoThread.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

import com.bririvan.life.prefs.HttpUtil;

/**
 * 重新请求数据
 * 
 *  */
final class LoadDataClickListener implements View.OnClickListener {

	final d_mycoolgaga_activity activity;

	LoadDataClickListener(d_mycoolgaga_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onClick(View paramView) {
		if (!HttpUtil.isNetworkAvailable(this.activity.activityContext)) {
			Toast.makeText(this.activity.activityContext, "当前网络无法连接，请稍后再试！",
					Toast.LENGTH_SHORT).show();
			// Returning here leaves the reload button visible, so the user can tap it again.
			return;
		}
		this.activity.reloadButton.setVisibility(View.GONE);
		this.activity.showLoading("正在获取数据，请稍候...");
		this.activity.uploadStage = 0;
		UserInfoThread localUserInfoThread = new UserInfoThread(this.activity);
		localUserInfoThread.start();
	}

}
