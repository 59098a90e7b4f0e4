/*
 * Runs one login-related network call off the UI thread, chosen by the activity's action field: 0
 * signs in with name and password, 1 fetches the signed-in user's profile, 2 signs in with an
 * open-platform identity, and 3 requests a password reset. Results go into activity fields,
 * ApiConfig and preferences, and exactly one message with code 0, 1, 2, 4 or 5 is sent to the
 * activity's handler. The caller must set action, and the fields that branch reads, before
 * start().
 */
package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.Login;
import com.bririvan.life.model.OpenPlatformLogin;
import com.bririvan.life.model.PasswordResetRequest;
import com.bririvan.life.model.TokenRegistrar;
import com.bririvan.life.model.UserShowFetcher;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.DebugLog;
import com.bririvan.model.UserInfoBean;

/**
 * 异步登录线程
 * 
 * 
 */
public final class LoginThread extends Thread {
	final d_login_activity activity;

	public LoginThread(d_login_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void run() {
		// 创建消息
		Message msg = this.activity.handler.obtainMessage();
		switch (this.activity.action) {
		case 0:// 邮箱密码登录
			this.activity.login = Login
					.login(this.activity.loginName,
							this.activity.password);
			if (this.activity.login != null) {
				// A response without a userId counts as a failure, the same as a null response.
				if (this.activity.login.userId != null) {
					// 存储登录信息
					GuessPriceDao.putPref(
							this.activity,
							"USEREMAIL",
							this.activity.loginName);
					// Every password login clears the stored USERKEYPWD value.
					GuessPriceDao.putPref(
							this.activity,
							"USERKEYPWD", null);
					GuessPriceDao.putPref(
							this.activity,
							"USERID",
							this.activity.login.userId);
					// The token-registration result later decides whether the handler starts the
					// push service.
					this.activity.pushEnabled = TokenRegistrar
							.registerToken(this.activity.login.userId);
					// loginUserId must be set here, because action 1 reads the id from ApiConfig
					// rather than from the activity.
					ApiConfig.loginUserId = this.activity.login.userId;
					DebugLog.log("loginThread===>"
							+ ApiConfig.loginUserId);
					msg.what = 0;
				} else {
					msg.what = 1;
				}
			} else {
				msg.what = 1;
			}
			break;
		case 1:// 获取用户信息
			// Uses the id stored by action 0 or 2; this branch always posts 2 and stores the bean
			// globally as returned.
			UserInfoBean localUserInfoBean = UserShowFetcher
					.fetchUserShow(ApiConfig.loginUserId);
			DebugLog.log("login===getUserShow_dataResult==>"
					+ localUserInfoBean.toString());
			ApiConfig.currentUser = localUserInfoBean;
			msg.what = 2;
			break;
		case 2:// 开放平台登录
			this.activity.openPlatformLogin = OpenPlatformLogin
					.openPlatformLogin(
							this.activity.openId,
							this.activity.nickname,
							this.activity.gender,
							this.activity.loginType,
							this.activity.avatarUrl);
			// 如果获取的结果有效
			if (this.activity.openPlatformLogin != null) {
				// 存储用户相关的信息
				GuessPriceDao.putPref(
						this.activity,
						"USERICONPATHURL",
						this.activity.avatarUrl);
				// Open-platform login clears the stored email and password key, keeping only the
				// avatar URL and the user id.
				GuessPriceDao.putPref(
						this.activity,
						"USEREMAIL", null);
				GuessPriceDao.putPref(
						this.activity,
						"USERKEYPWD", null);
				GuessPriceDao.putPref(
						this.activity,
						"USERID",
						this.activity.openPlatformLogin.userId);
				// The token is registered with the global id that was just assigned.
				ApiConfig.loginUserId = this.activity.openPlatformLogin.userId;
				this.activity.pushEnabled = TokenRegistrar
						.registerToken(ApiConfig.loginUserId);
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			break;
		case 3:// 找回密码
			this.activity.passwordReset = PasswordResetRequest
					.requestPasswordReset(
							this.activity.loginName);
			// 如果提交结果有效
			if (this.activity.passwordReset != null) {
				// Only sendSuccess true yields 4; a false flag or a null result yields 5.
				if (this.activity.passwordReset.sendSuccess) {
					msg.what = 4;
				} else {
					msg.what = 5;
				}
			} else {
				msg.what = 5;
			}
			break;
		}
		this.activity.handler.sendMessage(msg);
	}
}
