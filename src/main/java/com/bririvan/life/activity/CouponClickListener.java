/*
 * Opens screen 103 with the id of the first coupon in the activity's coupon list, passed under
 * "coupon_id".
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvan.life.model.CouponDetailFetcher;

final class CouponClickListener implements View.OnClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	CouponClickListener(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Only the first coupon is used, so this assumes coupons is not empty and that its first
		// element is a CouponDetailFetcher.
		bundle.putInt("coupon_id", ((CouponDetailFetcher) activity.coupons.get(0)).couponId);
		ActivityLauncher.startActivityById(activity.context, 103, bundle);
	}
}
