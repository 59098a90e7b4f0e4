/*
 * Receives the dinner-type load result on the handler's thread. A what of 0 fills the theme grid
 * from the activity's themeList, 1 shows a failure toast, and any other code is ignored.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bririvan.adapter.ThemeGridAdapter;
import com.bririvan.life.config.ApiConfig;

final class DinnerTypeHandler extends Handler {
    final a_chihuo_groupdinner_activity activity;

    DinnerTypeHandler(a_chihuo_groupdinner_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The loading indicator is hidden for every message, whether the load succeeded or not.
        activity.hideLoading();
        switch (msg.what) {
            case 0:
                // A new adapter is built on each success so the grid shows the list that was just
                // loaded, coloured with ApiConfig.colorHexes.
                activity.gridAdapter = new ThemeGridAdapter(this.activity, activity.themeList, ApiConfig.colorHexes, activity.gridView);
                activity.gridView.setAdapter(activity.gridAdapter);
                return;
            case 1:
                Toast.makeText(this.activity, "饭局类型加载失败...", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
