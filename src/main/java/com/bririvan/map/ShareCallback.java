/*
 * Share-dialog callback for one restaurant in which only the Weibo and WeChat-moments entries do
 * anything; the QQ, SMS and plain WeChat handlers are empty. Weibo receives a text built from the
 * item's name and address, with the Place detail field as picture. WeChat receives a title from
 * the Place district field, two lines naming the restaurant and its address, and the item's share
 * URL.
 */
package com.bririvan.map;

import android.os.Handler;

import com.bririvan.life.util.ShareActionListener;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;
import com.bririvan.model.Place;

final class ShareCallback implements ShareActionListener {

	private final RestaurantItem item;
	final RestaurantMapOverlay owner;
	private final Place photos;

	ShareCallback(RestaurantMapOverlay owner,
			Place photos, RestaurantItem item) {
		this.owner = owner;
		this.photos = photos;
		this.item = item;
	}

	@Override
	public final void onQqShare() {
	}

	@Override
	public final void onSinaShare() {

		String pic = this.photos.detail;

		String url = "这家有料，伙伴们快来淘一淘！"+this.item.getName()+","+this.item.getAddress()+"。【来自@食客指南 APP】";
		ShareUtils.shareWeibo(new Handler(), owner.activity, url, pic);
	}

	@Override
	public final void onSmsShare() {
	}

	@Override
	public final void onWeixinFriendsShare() {
		String title = this.photos.district;
		String desc = "众里寻“她”千百度，刚发现“" + this.item.getName()
				+ "”餐厅早已把美味和盘托出！餐厅地址："
				+ this.item.getAddress();
		String detail = "我在食客指南发现的美食餐厅："
				+ this.item.getName();
		WeChatShare.shareWebpageToWeChat(this.owner.activity, 
				desc, detail, title, this.item.getShareUrl(), 1, false);
	}

	@Override
	public final void onWeixinShare() {
	}
}
