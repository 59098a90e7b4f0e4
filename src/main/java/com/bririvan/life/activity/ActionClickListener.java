/*
 * Click handler that starts sharing the restaurant shown on the detail screen, and does nothing
 * until the restaurant detail has loaded.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final a_chihuo_otherdetail_activity activity;
    ActionClickListener(a_chihuo_otherdetail_activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (activity.restaurant != null) {
            a_chihuo_otherdetail_activity.shareRestaurant(activity);
        }
    }
}
