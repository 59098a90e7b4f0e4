/*
 * Handles a refreshed user profile for the game main screen: the bean replaces
 * ApiConfig.currentUser. A non-blank mobile number then lets the guess go ahead through
 * submitGuess, while a blank one shows the verify dialog instead.
 */
package com.bririvan.life.activity;

import android.content.Context;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DebugLog;
import com.bririvan.model.UserInfoBean;
import com.bririvan.task.DispatchTask;

final class ReloadUserInfoCallback extends DispatchTask {
	final b_channel_gamemain_activity activity;

	ReloadUserInfoCallback(final b_channel_gamemain_activity activity2,
			Context context) {
		super(context);
		activity = activity2;
	}

	@Override
	protected final void onResult(Object object, int i) {
		// A result code of 0 returns at once, leaving the stored user as it was.
		if (i == 0)
			return;

		UserInfoBean userinfo = (UserInfoBean) object;
		if (userinfo != null) {
			ApiConfig.currentUser = userinfo;
			DebugLog.log("reloadUserInfo mobile===>" + userinfo.mobile);
			if (!CommonUtils.isBlank(userinfo.mobile)) {
				activity.submitGuess(ApiConfig.loginUserId);
			} else {
				activity.showVerifyDialog();
			}
		} else {
			// A null profile keeps the previous ApiConfig.currentUser and only shows a network
			// toast.
			activity.showToast("亲，当前网络不给力哟...");
			return;
		}
	}
}
