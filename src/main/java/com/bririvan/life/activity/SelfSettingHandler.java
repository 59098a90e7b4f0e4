package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Maps the self-setting screen's codes: 0 builds the adapters from the loaded data, 1 toasts a
 * load failure and closes, 2 toasts success and closes, and 3 toasts a submit failure and stays
 * open.
 */
final class SelfSettingHandler extends Handler {

	final d_selfsetting_activity activity;

	SelfSettingHandler(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Runs for every code, so loading is hidden even for an unknown one.
		this.activity.hideLoading();
		switch(msg.what) {
			case 0:
				this.activity.initAdapters();
				break;
			case 1:
				this.activity.showToast("数据加载失败...");
				this.activity.finish();
				break;
			case 2:
				this.activity.showToast("设置成功...");
				this.activity.finish();
				break;
			case 3:
				this.activity.showToast("数据提交失败...");
			default:
				return;
		}

	}

}
