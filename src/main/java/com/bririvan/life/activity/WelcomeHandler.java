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
			// Push starts only when the token was registered.
			if (activity.navigated)
				PushService.start(activity.getApplicationContext());
			break;
		// A newer server version (isGreaterThan: remote above the installed activity.userId) with a
		// non-empty download url is queued for the update prompt; login is checked either way.
		case 0:
			if ((activity.userInfo.version != null)
					&& (CommonUtils.isGreaterThan(activity.userId, activity.userInfo.version))
					&& (activity.userInfo.url != null)) {
				if (!activity.userInfo.url.equals("")) {
					ApiConfig.pendingTag = activity.userInfo.url;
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
