package com.bririvan.life.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import android.content.Intent;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.DebugLog;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.pushnotification.PushService;

/**
 * Applies registration results on the handler's thread. Code 0 saves the account to preferences
 * and sets ApiConfig.loginUserId. It then either sends an intent for the main screen when the
 * activity has a parent, or starts another RegisterThread whose code 2 reaches finish. Code 1
 * toasts the server's error or a generic failure and leaves the screen open for another try.
 */
final class RegisterHandler extends Handler {

	final d_register_activity activity;

	RegisterHandler(d_register_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.activity.hideLoading();
		switch(msg.what) {
			case 0:
				// isBusy holds what TokenRegistrar.registerToken returned in RegisterThread, so
				// push starts only when that call returned true.
				if(this.activity.isBusy) {
					PushService.start(this.activity.getApplicationContext());
				}

				GuessPriceDao.putPref(this.activity, "USEREMAIL", this.activity.emailText);
				// The stored USERKEYPWD preference is set to null after registering.
				GuessPriceDao.putPref(this.activity, "USERKEYPWD", null);
				GuessPriceDao.putPref(this.activity, "USERID", this.activity.userInfo.userId);
				ApiConfig.loginUserId = this.activity.userInfo.userId;
				DebugLog.log("registerHander===>" + ApiConfig.loginUserId);
				if(this.activity.getParent() != null) {
					Intent intent = new Intent();
					intent.setAction("com.bririvan.action.d_mycoolgaga");
					intent.setData(Uri.parse("coolgagagroup://main"));
					intent.addCategory("android.intent.category.DEFAULT");
					this.activity.startActivity(intent);
					// Break falls through to finish, so the registration screen closes once the
					// intent is sent.
					break;
				}

				// The new RegisterThread runs whichever step registerStatus now selects; with
				// status 1 it fetches the user show and replies with 2, which finishes this
				// screen.
				this.activity.onRegisterResult(1);
				this.activity.showLoading();
				(new RegisterThread(this.activity)).start();
				return;
			case 1:
				// The server's message is shown only when it is non-null and non-empty; otherwise
				// the generic failure toast appears.
				if(this.activity.userInfo != null && this.activity.userInfo.errorMessage != null && this.activity.userInfo.errorMessage != null && !this.activity.userInfo.errorMessage.equals("")) {
					Toast.makeText(this.activity, this.activity.userInfo.errorMessage, Toast.LENGTH_SHORT).show();
					return;
				}

				Toast.makeText(this.activity, "注册失败", Toast.LENGTH_SHORT).show();
				return;
			case 2:
				break;
			default:
				return;
		}

		this.activity.finish();
	}

}
