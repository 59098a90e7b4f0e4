/*
 * Runs one network step of the edit-info screen off the UI thread, chosen by the activity's
 * loadState: 0 requests an SMS code, 1 saves the profile, 2 fetches the avatar and 3 checks the
 * typed code. Each step stores its outcome in activity fields and picks a what code. One message
 * is sent to uiHandler4 at the end, and EditInfoHandler maps it to UI feedback. Callers must set
 * loadState, and the inputs that step reads, before start().
 */
package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.SmsResult;
import com.bririvan.life.model.SmsVerifier;
import com.bririvan.life.model.UserUpdater;
import com.bririvan.life.util.ImageCache;

import java.io.File;

public final class EditInfoSubmitThread extends Thread {
	
	
	final d_editinfo_activity activity;

	public EditInfoSubmitThread(d_editinfo_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 判断当前头像是否是空的
		File localFile = null;
		// 创建消息
		Message msg = this.activity.uiHandler4.obtainMessage();
		// 用户修改资料的时候是分步提交
		switch (this.activity.loadState) {
		case 0:
			// 执行获取验证码的提交方法
			SmsResult result = SmsResult
					.sendSms(ApiConfig.loginUserId, this.activity.phone, 1,
							null);
			// A null result and a rejected request both map to 1, so the handler shows the same
			// failure toast for either.
			if (result != null) {
				// 如果请求被接受
				if (result.success) {
					msg.what = 0;
				} else {
					// 请求失败
					msg.what = 1;
				}
			} else {
				msg.what = 1;
			}
			break;
		case 1:
			// 头像文件不存在或无法读取时不上传头像
			try {
				// localFile stays null unless avatarPath names an existing file; a null path
				// throws from the File constructor and lands in the empty catch with the same
				// effect.
				File avatarFile = new File(this.activity.avatarPath);
				if (avatarFile.exists()) {
					localFile = avatarFile;
				}
			} catch (Exception locException) {
			}
			// 执行提交修改资料的方法
			this.activity.userUpdater = UserUpdater
					.updateUser(localFile,
							this.activity.userInfo.id,
							this.activity.gender,
							this.activity.phone,
							this.activity.nickname);
			if (this.activity.userUpdater != null) {
				// 同步更新全局的用户信息
				if (ApiConfig.currentUser != null) {
					// Only mobile is copied from the update result into the global user here.
					ApiConfig.currentUser.mobile = this.activity.userUpdater.mobile;
				}
				msg.what = 2;
			} else {
				msg.what = 4;
			}
			break;
		case 2:
			// 获取用户的头像
			this.activity.photoBitmap = ImageCache.fetchBitmap(
					this.activity,
					this.activity.userInfo.avatar);
			// A null bitmap maps to 6, so the handler shows the default head image instead.
			if (this.activity.photoBitmap != null) {
				msg.what = 5;
			} else {
				msg.what = 6;
			}
			break;
		case 3:
			// 比较用户输入的验证码是否是正确的
			this.activity.vercodeChecked = SmsVerifier
					.checkSmsVerify(ApiConfig.loginUserId,
							this.activity.vercodeText);
			// Code 7 is sent whatever checkSmsVerify returns; the handler reads vercodeChecked to
			// choose the valid or invalid tip.
			msg.what = 7;
			break;
		}
		// 发送消息，更新UI
		this.activity.uiHandler4.sendMessage(msg);
	}
}
