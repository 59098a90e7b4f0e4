/*
 * Handles the logout confirmation: it clears the saved login, stops push, resets the in-memory
 * user state, notifies the main screen and opens the login screen.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.pushnotification.PushService;

final class LogoutClickListener implements
		DialogInterface.OnClickListener {
	final d_mycoolgaga_activity activity;

	LogoutClickListener(d_mycoolgaga_activity activity) {
		this.activity = activity;

	}

	public final void onClick(DialogInterface arg0, int arg1) {
		// The stored user id becomes 0 and the saved key and icon URL become null, matching the
		// in-memory reset below.
		GuessPriceDao.putPref(activity, "USERID", Integer.valueOf(0));
		GuessPriceDao.putPref(activity, "USERKEYPWD", null);
		GuessPriceDao.putPref(activity, "USERICONPATHURL", null);
		activity.userData = null;
		PushService.stop(activity.getApplicationContext());
		ApiConfig.loginUserId = 0;
		ApiConfig.currentUser = null;
		if (mainActivity01.handler != null)
			mainActivity01.handler.sendEmptyMessage(2);
		activity.showLoginScreen("com.bririvan.action.d_login");// 跳转登陆页面
	}
}
