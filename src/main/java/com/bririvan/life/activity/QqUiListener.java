/*
 * Base listener for QQ SDK UI callbacks. It ignores a() and a(UiError) and forwards only the JSON
 * result to onResult, which subclasses override.
 */
package com.bririvan.life.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ授权回调监听基类
 * 
 */
class QqUiListener implements IUiListener {
	final d_login_activity activity;

	QqUiListener(d_login_activity paramActivity) {
		this.activity = paramActivity;
	}

	/**
	 * The two listener arguments are accepted but never stored.
	 */
	QqUiListener(d_login_activity paramActivity, QqUiListener first,
			QqUiListener second) {
		this(paramActivity);
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(UiError paramUiError) {
	}

	@Override
	public final void a(JSONObject paramJSONObject) {
		onResult(paramJSONObject);
	}

	/**
	 * The default does nothing, so a plain QqUiListener discards the result.
	 */
	protected void onResult(JSONObject paramJSONObject) {
		// 由子类处理返回结果
	}
}
