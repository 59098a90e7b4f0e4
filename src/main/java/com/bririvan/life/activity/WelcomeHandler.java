package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.pushnotification.PushService;

final class WelcomeHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1:
			// Push starts only once navigation has happened.
			if (activity.navigated)
				PushService.start(activity.getApplicationContext());
			break;
		// The stored username is queued for sync only when isGreaterThan holds for activity.userId
		// over the stored id and the name is non-empty; login is checked either way.
		case 0:
			if ((activity.userInfo.userId != null)
					&& (CommonUtils.isGreaterThan(activity.userId, activity.userInfo.userId))
					&& (activity.userInfo.username != null)) {
				if (!activity.userInfo.username.equals("")) {
					ApiConfig.pendingTag = activity.userInfo.username;
					ApiConfig.isSyncing = true;
				}
			}
			activity.checkLoginAndNavigate();
			break;
		case 2:
			activity.checkLoginAndNavigate();
		}
	}
}
