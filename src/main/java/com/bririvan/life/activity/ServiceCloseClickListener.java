/*
 * Close button for e_service_activity; each tap finishes that activity.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ServiceCloseClickListener implements View.OnClickListener{
    final e_service_activity activity;
    ServiceCloseClickListener(e_service_activity paramServiceActivity) {
        activity = paramServiceActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
