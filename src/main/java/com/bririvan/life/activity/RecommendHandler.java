/*
 * Maps the recommend screen's result codes to UI: 0 toasts success and closes, 1 toasts failure, 2
 * shows the latest addressText, and 3 toasts that no location is available yet.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class RecommendHandler extends Handler {

	final d_recommend_activity activity;

	RecommendHandler(d_recommend_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Every message, including an unknown code, hides the loading indicator first.
		this.activity.hideLoading();
		switch(msg.what) {
			case 0:
				this.activity.showToast("推荐成功...");
				this.activity.finish();
				break;
			case 1:
				this.activity.showToast("推荐失败...");
				break;
			case 2:
				this.activity.resultView.setText(this.activity.addressText);
				break;
			case 3:
				this.activity.showToast("暂时无法获取到您的位置，请稍后再试");
			default:
				return;
		}

	}

}
