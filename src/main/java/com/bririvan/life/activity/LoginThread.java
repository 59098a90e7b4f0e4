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
		switch (this.activity.step) {
		case 0:// 邮箱密码登录
			this.activity.loginResult = Login
					.login(this.activity.email,
							this.activity.password);
			if (this.activity.loginResult != null) {
				if (this.activity.loginResult.id != null) {
					// 存储登录信息
					GuessPriceDao.putPref(
							this.activity,
							"USEREMAIL",
							this.activity.email);
					GuessPriceDao.putPref(
							this.activity,
							"USERKEYPWD",
							this.activity.password);
					GuessPriceDao.putPref(
							this.activity,
							"USERID",
							this.activity.loginResult.id);
					this.activity.pushEnabled = TokenRegistrar
							.registerToken(this.activity.loginResult.id);
					ApiConfig.sessionCounter = this.activity.loginResult.id;
					DebugLog.log("loginThread===>"
							+ ApiConfig.sessionCounter);
					msg.what = 0;
				} else {
					msg.what = 1;
				}
			} else {
				msg.what = 1;
			}
			break;
		case 1:// 获取用户信息
			UserInfoBean localUserInfoBean = UserShowFetcher
					.fetchUserShow(ApiConfig.sessionCounter);
			DebugLog.log("login===getUserShow_dataResult==>"
					+ localUserInfoBean.toString());
			ApiConfig.imageLoader = localUserInfoBean;
			msg.what = 2;
			break;
		case 2:// 开放平台登录
			this.activity.openPlatformResult = OpenPlatformLogin
					.openPlatformLogin(
							this.activity.openId,
							this.activity.nickname,
							this.activity.gender,
							this.activity.type,
							this.activity.avatarUrl);
			// 如果获取的结果有效
			if (this.activity.openPlatformResult != null) {
				// 存储用户相关的信息
				GuessPriceDao.putPref(
						this.activity,
						"USERICONPATHURL",
						this.activity.avatarUrl);
				GuessPriceDao.putPref(
						this.activity,
						"USEREMAIL", null);
				GuessPriceDao.putPref(
						this.activity,
						"USERKEYPWD", null);
				GuessPriceDao.putPref(
						this.activity,
						"USERID",
						this.activity.openPlatformResult.id);
				ApiConfig.sessionCounter = this.activity.openPlatformResult.id;
				this.activity.pushEnabled = TokenRegistrar
						.registerToken(ApiConfig.sessionCounter);
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			break;
		case 3:// 找回密码
			this.activity.resetRequest = PasswordResetRequest
					.requestPasswordReset(
							this.activity.email);
			// 如果提交结果有效
			if (this.activity.resetRequest != null) {
				if (this.activity.resetRequest.success) {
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
