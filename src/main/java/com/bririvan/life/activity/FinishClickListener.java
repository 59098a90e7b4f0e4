/*
 * Click handler that closes the restaurant detail screen by finishing its activity.
 */
package com.bririvan.life.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final a_chihuo_otherdetail_activity activity;
    FinishClickListener(a_chihuo_otherdetail_activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
