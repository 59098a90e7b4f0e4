/*
 * Parses the Weibo user JSON into the login activity's avatarUrl, nickname and gender, then sets
 * action to 2 and starts LoginThread for the open-platform login. A WeiboException only shows its
 * message in a toast.
 */
package com.bririvan.life.activity;

import android.widget.Toast;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用API获取用户基本信息的回调
 * 
 *  */
final class WeiboUserInfoListener implements RequestListener {

	final d_login_activity activity;

	WeiboUserInfoListener(d_login_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void a(WeiboException paramWeiboException) {
		Toast.makeText(this.activity.getApplicationContext(),
				paramWeiboException.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// 获取用户的头像信息
			this.activity.avatarUrl = json.getString("profile_image_url");
			this.activity.nickname = json.getString("screen_name");
			String gender = json.getString("gender");
			// Only m and f are mapped, to 男 and 女; any other value leaves activity.gender
			// unchanged.
			if (gender.equals("m")) {
				this.activity.gender = "男";
			} else if (gender.equals("f")) {
				this.activity.gender = "女";
			}
			this.activity.action = 2;
			// 开始登录
			new LoginThread(this.activity).start();
		} catch (JSONException e) {
			// A missing key ends up here, so no login thread starts.
			e.printStackTrace();
		}
	}
}
