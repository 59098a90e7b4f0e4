/*
 * Share-menu callbacks for the side menu. Only the WeChat moments and Weibo options act, and the
 * SMS, WeChat chat and QQ callbacks are empty. Both active options share the same promotional
 * download link, tagged with source, medium and campaign query parameters.
 */
package com.bririvan.custom.ui;

import android.os.Handler;

import com.bririvan.life.util.ShareActionListener;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;

final class ShareListener implements ShareActionListener {

	final MenuView menuView;

	ShareListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onSmsShare() {
	}

	@Override
	public final void onWeixinShare() {
	}

	@Override
	public final void onWeixinFriendsShare() {
		final String webpageUrl = "http://app.example/?utm_source=weixin&utm_medium=share&utm_campaign=androidshare";
		// The recommendation text goes in the third argument, and the other string slots are left
		// empty.
		WeChatShare.shareWebpageToWeChat(menuView.context, "", "向您推荐美食指南官方APP，马上下载吧！", "", webpageUrl, 1, false);
	}

	@Override
	public final void onSinaShare() {
		final String webpageUrl = "http://app.example/?utm_source=weixin&utm_medium=share&utm_campaign=androidshare";
		final String text = "新发现一款非常值得拥有的美食APP——@美食指南，它不但拥有独家美食榜单，还有丰富的美食视频，最重要的是有星尚酷《美食指南》美食达人推荐，还等什么，马上下载吧！";
		// Weibo receives the promotional text with the link appended directly, with no separator,
		// plus a new Handler created on the calling thread.
		ShareUtils.shareWeibo(new Handler(), menuView.context, text.concat(webpageUrl), "");
	}

	@Override
	public final void onQqShare() {

	}
}
