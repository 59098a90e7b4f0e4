/*
 * Handles taps on the message list. When the network is reachable, it puts the tapped entry of the
 * activity's messages list into a Bundle and starts the activity with id 402 through
 * ActivityLauncher. When it is not, it shows a toast and starts nothing.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bririvan.life.prefs.HttpUtil;

import java.io.Serializable;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final d_message_activity activity;

	MessageItemClickListener(d_message_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// 获取对应的消息
		if (!HttpUtil.isNetworkAvailable(this.activity)) {
			this.activity.showToast("网络断开，请重新连接网络...");
		} else {
			Bundle bundle = new Bundle();
			// paramInt is the tapped row position and indexes messages directly, so the list must
			// follow the adapter's row order; the cast needs each stored message to be
			// Serializable.
			bundle.putSerializable("messagedetial",
					(Serializable) this.activity.messages
							.get(paramInt));
			ActivityLauncher.startActivityById(this.activity, 402,
					bundle);
		}
	}
}
