/*
 * Weibo SDK callback for the authorization dialog on the login activity. The Bundle variant reads
 * access_token, expires_in and uid and builds an Oauth2AccessToken into ApiConfig.weiboClient.
 * When that token's a() is true, it saves the token through WeiboAuthStore, shows progress and
 * requests the user through UsersAPI, whose reply goes to WeiboUserInfoListener. The other
 * callbacks only show toasts.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.auth.WeiboAuthStore;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.UsersAPI;

/**
 * 微博授权监听器，授权成功以后保存token并获取用户信息
 */
final class WeiboAuthCallback implements com.weibo.sdk.android.g {

	final d_login_activity activity;

	WeiboAuthCallback(d_login_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void a() {
		// 认证取消
		Toast.makeText(this.activity.getApplicationContext(), "Auth cancel",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(Bundle paramBundle) {
		// 授权成功
		String token = paramBundle.getString("access_token");
		String expires_in = paramBundle.getString("expires_in");
		// openId is set even when the token check below fails.
		this.activity.openId = paramBundle.getString("uid");
		ApiConfig.weiboClient = new Oauth2AccessToken(token, expires_in);
		// token是否有效
		if (ApiConfig.weiboClient.a()) {
			// 保存access_token
			WeiboAuthStore.saveToken(this.activity, ApiConfig.weiboClient,
					paramBundle.getString("uid"));
			Toast.makeText(this.activity, "认证成功", Toast.LENGTH_SHORT).show();
			// 获取用户的相关的基本信息
			long uid = Long.valueOf(activity.openId);
			this.activity.showProgress("正在登录");
			UsersAPI userApi = new UsersAPI(ApiConfig.weiboClient);
			// The uid and a WeiboUserInfoListener are passed to UsersAPI.a; that listener receives
			// the reply.
			userApi.a(uid, new WeiboUserInfoListener(this.activity));
		}
	}

	@Override
	public final void a(WeiboDialogError paramWeiboDialogError) {
		Toast.makeText(this.activity.getApplicationContext(),
				paramWeiboDialogError.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(WeiboException paramWeiboException) {
		Toast.makeText(this.activity.getApplicationContext(),
				paramWeiboException.getMessage(), Toast.LENGTH_LONG).show();
	}
}
