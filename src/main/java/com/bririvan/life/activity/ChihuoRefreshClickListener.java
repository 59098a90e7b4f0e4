/*
 * Button handler that sets ApiConfig.retryCount to 1, dismisses the given dialog and reloads the
 * main list.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

import com.bririvan.life.config.ApiConfig;

final class ChihuoRefreshClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final Dialog dialog;
    ChihuoRefreshClickListener(a_chihuo_main_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        // This is set before dismiss, so a ChihuoDismissListener on the same dialog sees 1 and
        // skips a second load.
        ApiConfig.retryCount = 1;
        dialog.dismiss();
        activity.loadData();
    }
}
