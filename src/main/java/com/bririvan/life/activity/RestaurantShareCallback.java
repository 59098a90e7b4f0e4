/*
 * Share handlers for one plan from the result list. The WeChat timeline and Weibo handlers build
 * Chinese share text from the plan's title and description. Each also takes a value from the
 * plan's location when it is set.
 */
package com.bririvan.life.activity;

import android.os.Handler;

import com.bririvan.life.util.ShareActionListener;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;
import com.bririvan.model.TravelPlan;

final class RestaurantShareCallback implements ShareActionListener {
	private final TravelPlan restaurant;
	final c_search_resultlist_activity activity;
	
	RestaurantShareCallback(c_search_resultlist_activity activity, TravelPlan restaurant) {
		this.activity = activity;
		this.restaurant = restaurant;
	}

	@Override
	public final void onWeixinShare() {
		
	}

	@Override
	public final void onWeixinFriendsShare() {
		// The plain concatenation prints a null title or description as the word "null".
		String title = "众里寻“她”千百度，刚发现“" + this.restaurant.title + "”餐厅早已把美味和盘托出！餐厅地址："
				+ this.restaurant.description;
		String content = "我在美味示例发现的美食餐厅：" + this.restaurant.title;
		String url = "";
		if (this.restaurant.location != null)
			url = this.restaurant.location.district;
		// scene 1: share to the WeChat timeline
		WeChatShare.shareWebpageToWeChat(this.activity.hostContext, title, content, url, this.restaurant.tag,
				1, false);
	}

	@Override
	public final void onSinaShare() {
		String content = "这家有料，伙伴们快来淘一淘！" + this.restaurant.title + "," + this.restaurant.description + "。" + "【来自@美味示例 APP】";
		String photoUrl = "";
		if (this.restaurant.location != null) {
			photoUrl = this.restaurant.location.detail;
		}
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the UI thread.
		ShareUtils.shareWeibo(new Handler(), this.activity.hostContext, content, photoUrl);
	}

	@Override
	public final void onQqShare() {
		
	}

	@Override
	public final void onSmsShare() {
		
	}
}
