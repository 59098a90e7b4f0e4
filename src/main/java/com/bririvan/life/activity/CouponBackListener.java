/*
 * Click listener that closes the coupon activity it was built with by calling finish on it when
 * tapped.
 */
package com.bririvan.life.activity;

import android.view.View;

final class CouponBackListener implements android.view.View.OnClickListener {

    final a_chihuo_coupon_activity activity;

    CouponBackListener(a_chihuo_coupon_activity chihuocoupon) {
        super();
        activity = chihuocoupon;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
