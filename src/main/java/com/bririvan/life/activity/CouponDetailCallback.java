/*
 * Callback for a coupon-detail load that fills the coupon activity's title, description and
 * validity views from the returned CouponDetailFetcher. onResult does nothing when the status
 * argument is zero. Otherwise it either populates the views or shows a short toast when the result
 * object is null.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.util.CommonUtils;

final class CouponDetailCallback extends com.bririvan.task.DispatchTask
{

    final a_chihuo_coupon_activity activity;

    CouponDetailCallback(a_chihuo_coupon_activity chihuocoupon, Context context)
    {
        super(context);
        activity = chihuocoupon;
    }

    @Override
    protected final void onResult(Object obj, int i)
    {
        // A zero status leaves the views untouched; any other value means obj is expected to be a
        // CouponDetailFetcher.
        if(i != 0)
        {
            com.bririvan.life.model.CouponDetailFetcher couponDetail = (com.bririvan.life.model.CouponDetailFetcher)obj;
            if(couponDetail != null)
            {
                String title = couponDetail.title;
                String description = couponDetail.description;
                // The validity text joins the start and end timestamps, each formatted with the
                // activity's dateFormat, with an empty string between them.
                String valid = (new StringBuilder())
                    .append(CommonUtils.formatTimestamp(couponDetail.startDate, activity.dateFormat))
                    .append("")
                    .append(CommonUtils.formatTimestamp(couponDetail.endDate, activity.dateFormat))
                    .toString();
                activity.couponTitle.setText(title);
                activity.couponDescription.setText(description);
                activity.couponValid.setText((new StringBuilder()).append(valid).append("").toString());
            } else
            {
                // appContext comes from DispatchTask; it is the only context used here, so the
                // activity itself is not needed for the toast.
                Toast.makeText(appContext, "", android.widget.Toast.LENGTH_SHORT).show();
            }
            return;
        }
        return;
    }
}
