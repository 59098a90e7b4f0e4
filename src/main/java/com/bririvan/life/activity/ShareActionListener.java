/*
 * Handles the share choices for a restaurant. onSinaShare and onWeixinFriendsShare build text from
 * the activity's restaurant title and address and hand it to ShareUtils.shareWeibo or
 * WeChatShare.shareWebpageToWeChat. The other three callbacks have empty bodies. The constructor's
 * shareUrl is used only by shareWeibo, and the restaurant argument only to pick the friends-share
 * image.
 */
package com.bririvan.life.activity;

import android.os.Handler;

import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;
import com.bririvan.model.Place;

final class ShareActionListener implements com.bririvan.life.util.ShareActionListener {
	final a_chihuo_restaurantdetail_activity activity;
	private final String shareUrl;
	private final RestaurantDetail restaurant;

	ShareActionListener(a_chihuo_restaurantdetail_activity activity, RestaurantDetail restaurant, String shareUrl) {
		this.activity = activity;
		this.restaurant = restaurant;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onQqShare() {
	}

	@Override
	public void onSmsShare() {
	}

	@Override
	public void onSinaShare() {
		String downloadConfig = "这家有料，伙伴们快来淘一淘！" + activity.restaurant.title
				+ "," + activity.restaurant.address + "。【来自@好味地图 APP】";
		// A new Handler is created for each share and bound to the calling thread's looper.
		ShareUtils.shareWeibo(new Handler(), activity.context, downloadConfig, shareUrl);
	}

	@Override
	public void onWeixinFriendsShare() {
		// imageUrl stays empty when the restaurant has no images or getDensityLevel returns a
		// level other than 0, 1 or 2. Level 0 takes the first Place's district field, and levels 1
		// and 2 take its detail field.
		String imageUrl = "";
		if (restaurant.images != null && restaurant.images.comments != null && restaurant.images.comments.size() > 0) {
			switch (CommonUtils.getDensityLevel()) {
				case 0:
					imageUrl = ((Place) restaurant.images.comments.get(0)).district;
					break;
				case 1:
					imageUrl = ((Place) restaurant.images.comments.get(0)).detail;
					break;
				case 2:
					imageUrl = ((Place) restaurant.images.comments.get(0)).detail;
					break;
			}
		}
		String content = "众里寻\u201c她\u201d千百度，刚发现\u201c" + activity.restaurant.title + "\u201d餐厅早已把美味和盘托出！餐厅地址：" + activity.restaurant.address;
		String title = "我在好味地图发现的美食餐厅：" + activity.restaurant.title;
		// The link passed here is activity.restaurant.shareUrl rather than the constructor's
		// shareUrl field.
		WeChatShare.shareWebpageToWeChat(activity.context, content, title, imageUrl, activity.restaurant.shareUrl, 1, false);
	}

	@Override
	public void onWeixinShare() {
	}
}
