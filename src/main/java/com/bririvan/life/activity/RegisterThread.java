package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.model.Register;
import com.bririvan.life.model.TokenRegistrar;
import com.bririvan.life.model.UserShowFetcher;
import com.bririvan.life.config.ApiConfig;

/**
 * Runs one registration step off the main thread, chosen by registerStatus, and posts its code to
 * the activity's handler. Status 0 registers the account, stores userInfo and registers a push
 * token, then posts 0 or 1; status 1 fetches the user show for the logged-in user and posts 2.
 */
public final class RegisterThread extends Thread {

	final d_register_activity activity;

	public RegisterThread(d_register_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message message = this.activity.handler.obtainMessage();
		switch(this.activity.registerStatus) {
			case 0:
				this.activity.userInfo = Register.register(this.activity.nameText, this.activity.pwdText, this.activity.emailText, this.activity.gender);
				if(this.activity.userInfo == null) {
					message.what = 1;
				} else if(this.activity.userInfo.userId == null) {
					message.what = 1;
				} else {
					// The token result is kept in isBusy so the handler can decide whether to
					// start push.
					this.activity.isBusy = TokenRegistrar.registerToken(this.activity.userInfo.userId);
					message.what = 0;
				}
				break;
			case 1:
				// The fetched value is not kept, and 2 is posted whatever it returns.
				UserShowFetcher.fetchUserShow(ApiConfig.loginUserId);
				message.what = 2;
		}

		this.activity.handler.sendMessage(message);
	}

}
