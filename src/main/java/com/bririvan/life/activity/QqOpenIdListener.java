/*
 * Receives the QQ authorization result and stores its openid on the login activity. When
 * isQqReady() is true, it issues the user/get_simple_userinfo request with a QqUserInfoListener
 * and shows progress; that listener then starts the open-platform login.
 */
package com.bririvan.life.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.bririvan.life.config.ApiConfig;

/**
 * 获取用户Openid的回调
 *  */
final class QqOpenIdListener extends QqUiListener {

	final d_login_activity activity2;

	QqOpenIdListener(d_login_activity paramActivity) {
		// Passes null for both listener arguments, which the base constructor ignores.
		super(paramActivity, null, null);
		this.activity2 = paramActivity;
	}

	@Override
	protected final void onResult(JSONObject paramJSONObject) {
		// 用户登录成功事件
		// 获取用户的openid
		try {
			// If openid is missing, the exception is only printed, openId keeps its previous value
			// and the request below can still run.
			this.activity2.openId = paramJSONObject.getString("openid");
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
		// 如果尚未获取用户的信息，则需要获取用户的信息
		if (this.activity2.isQqReady()) {
			// 使用用户的openid获取用户的基本信息
			ApiConfig.tencent.a("user/get_simple_userinfo", null, "GET",
					new QqUserInfoListener(this.activity2,
							"get_simple_userinfo", false), null);
			this.activity2.showProgress("正在验证信息...");
		}
	}
}
