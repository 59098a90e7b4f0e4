/*
 * When the dialog is dismissed, this reloads the main list unless ApiConfig.retryCount is already
 * 1. It sets the count to 1 first, so a later dismissal skips the reload unless something else
 * changes the count.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

import com.bririvan.life.config.ApiConfig;

final class ChihuoDismissListener implements DialogInterface.OnDismissListener {
    final a_chihuo_main_activity activity;
    ChihuoDismissListener(a_chihuo_main_activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (ApiConfig.retryCount != 1) {
            ApiConfig.retryCount = 1;
            activity.loadData();
        }
    }
}
