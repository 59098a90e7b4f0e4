/*
 * Background thread that runs the welcome screen's blocking load for the activity's current
 * loadMode and reports back through the activity's handler. It writes its result into a field of
 * the activity before sending the message, so the handler can read that field when it receives the
 * message. Mode 1 registers a token, mode 2 fetches the app version, and any other mode sends a
 * message with the default what of 0.
 */
package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.AppVersionFetcher;
import com.bririvan.life.model.TokenRegistrar;

final class WelcomeLoadThread extends Thread {
	
	final WelcomeActivity activity;
	
	WelcomeLoadThread(final WelcomeActivity parentActivity) {
		super();
		activity = parentActivity;
	}

	@Override
	public final void run() {
		// The message is obtained from the same handler it is later sent to, so the result is
		// handled on that handler's thread.
		final Message msg = activity.handler.obtainMessage();
		final int loadMode = activity.loadMode;
		
		switch (loadMode) {
		case 1:
			activity.navigated = TokenRegistrar.registerToken(ApiConfig.loginUserId);
			msg.what = 1;
			break;
		case 2:
			activity.userInfo = AppVersionFetcher.fetchAppVersion();
			// A null result is reported as what 2, so the handler can tell a failed fetch (2) from
			// a successful one (0).
			if (activity.userInfo != null)
				msg.what = 0;
			else
				msg.what = 2;
			break;
		}
		
		activity.handler.sendMessage(msg);
	}
}
