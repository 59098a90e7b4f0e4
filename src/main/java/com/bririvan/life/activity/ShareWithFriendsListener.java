/*
 * Shares a help-me-guess text to WeChat with final argument 1, then closes the dialog. The text is
 * built from the play-limit screen's static restaurantName and dishName.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import com.bririvan.life.util.WeChatShare;

final class ShareWithFriendsListener implements View.OnClickListener {
	private final Context context;
	private final Dialog dialog;

	ShareWithFriendsListener(final Context context2, final Dialog dialog2) {
		context = context2;
		dialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		// Both names are static fields read at click time, so the text shows whatever the
		// play-limit screen last stored there.
		String content = "亲爱的小伙伴，我正在#淘最上海APP#参与淘最猜猜猜小游戏，快来帮我猜"
				+ b_channel_gameplaylimit_activity.restaurantName + "的"
				+ b_channel_gameplaylimit_activity.dishName
				+ "价值多少钱吧！中奖了带你一起去吃哦~";
		WeChatShare.shareTextToWeChat(context, content, "淘最猜猜猜场外求助", 1);
		dialog.dismiss();
	}
}
