/*
 * Background worker for the profile screen that runs the step chosen by uploadStage and reports to
 * activity.handler through message.what. Stage 0 fetches the profile, stages 1 and 3 fetch an
 * image into message.obj, stage 5 uploads the background file, and stage 6 updates the user with
 * that file. Stages 3 and 6 read userData, so stage 0 must fill it first.
 */
package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.BackgroundUploader;
import com.bririvan.life.model.UserShowFetcher;
import com.bririvan.life.model.UserUpdater;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.ImageCache;

import java.io.File;

public final class UserInfoThread extends Thread {
	final d_mycoolgaga_activity activity;

	public UserInfoThread(d_mycoolgaga_activity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message message = this.activity.handler.obtainMessage();
		switch (this.activity.uploadStage) {
		default:
			break;
		case 0:
			this.activity.userData = UserShowFetcher
					.fetchUserShow(ApiConfig.loginUserId);
			if (this.activity.userData != null) {
				// A profile whose id is 0 counts as a failure, the same as a null profile.
				if (this.activity.userData.id.intValue() != 0) {
					message.what = 0;
				} else {
					message.what = 1;
				}
			} else {
				message.what = 1;
			}
			break;
		case 1:
			message.obj = ImageCache.fetchBitmap(this.activity,
					ApiConfig.avatarUrl);
			message.what = 2;
			break;
		case 3:
			message.obj = ImageCache.fetchBitmap(this.activity,
					this.activity.userData.picUrl);
			message.what = 3;
			break;
		case 5:
			BackgroundUploader result = BackgroundUploader.uploadBackground(
					ApiConfig.loginUserId, new File(this.activity.headerBgPath));
			// Only a non-null result counts as success: 6 reports success and 7 reports failure.
			if (result != null) {
				message.what = 6;
			} else {
				message.what = 7;
			}
			break;

		case 6:
			UserUpdater updateResult = UserUpdater.updateUser(new File(
					this.activity.headerBgPath), ApiConfig.loginUserId,
					this.activity.userData.sex, this.activity.userData.mobile,
					this.activity.userData.address);
			if (updateResult != null) {
				// The returned avatar URL replaces avatarUrl and is saved, so later stage 1
				// loads fetch the new image.
				ApiConfig.avatarUrl = updateResult.avatarUrl;
				GuessPriceDao
						.putPref(this.activity, "USERICONPATHURL", ApiConfig.avatarUrl);
				message.what = 8;
			} else {
				message.what = 9;
			}
			break;
		}
		this.activity.handler.sendMessage(message);
	}
}
