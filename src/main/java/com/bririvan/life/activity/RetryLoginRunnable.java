/*
 * Runnable posted to the UI thread by QqUserInfoListener. It calls ApiConfig.tencent.b with the
 * listener's activity, its requestName and a new base QqUiListener, whose onResult does nothing.
 */
package com.bririvan.life.activity;

import com.bririvan.life.config.ApiConfig;

/**
 * 执行重新登录请求
 * 
 */
final class RetryLoginRunnable implements Runnable {
	final QqUserInfoListener listener;

	RetryLoginRunnable(QqUserInfoListener paramQqUserInfoListener) {
		this.listener = paramQqUserInfoListener;
	}

	@Override
	public final void run() {
		ApiConfig.tencent
				.b(this.listener.activity, this.listener.requestName,
						new QqUiListener(this.listener.activity));
	}
}
