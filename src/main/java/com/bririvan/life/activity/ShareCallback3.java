/*
 * Share callback for one ranking entry that acts only in onWeixinFriendsShare and onSinaShare; the
 * other three callbacks are empty. Both build text from the entry's title and address. Both take
 * an image value from the first Place in images.comments, using an empty string when that list is
 * null or empty.
 */
package com.bririvan.life.activity;

import android.os.Handler;

import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.util.ShareActionListener;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;
import com.bririvan.model.Place;

final class ShareCallback3 implements ShareActionListener {
	final a_chihuo_rankinglist_activity activity;
	
	private final RankingsDetail item;

	ShareCallback3(a_chihuo_rankinglist_activity activity,
			RankingsDetail item) {
		this.activity = activity;
		this.item = item;
	}
	
	public void onQqShare() {
	}

	public void onWeixinFriendsShare() {
		// The WeChat path uses the Place's district and passes shareUrl as the page link.
		String imagex = (item.images.comments == null
				|| item.images.comments.size() <= 0) ? "" 
				: ((Place) item.images.comments.get(0)).district;
		String title1 = "众里寻“她”千百度，刚发现“" + item.title + "”餐厅早已把美味和盘托出！餐厅地址："
				+ item.address;
		String title2 = "我在美味示例发现的美食餐厅：" + item.title;
		WeChatShare.shareWebpageToWeChat(activity.context, title1, title2,
				imagex, item.shareUrl, 1, false);
	}

	public void onWeixinShare() {
	}

	public void onSinaShare() {
		// The Weibo path uses the Place's detail field instead. The new Handler binds to the
		// calling thread, which must have a Looper.
		String xx1 = (item.images.comments == null
				|| item.images.comments.size() <= 0) ? "" 
				: ((Place) item.images.comments.get(0)).detail;
		String xx2 = "这家有料，伙伴们快来淘一淘！" + item.title + ","
				+ item.address + "。【来自@美味示例 APP】";
		ShareUtils.shareWeibo(new Handler(), activity.context, xx2, xx1);
	}

	public void onSmsShare() {
	}
}
