package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.StyleListResult;

/**
 * Fetches styles with arguments 1 and 10 and caches the result in ApiConfig.cachedStyles for other
 * screens. It then posts what 0 or 1 to the activity's handler.
 */
final class DinnerLoadThread extends Thread {
    final a_chihuo_groupdinner_activity activity;

    DinnerLoadThread(a_chihuo_groupdinner_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideLoading();
        Message msg = this.activity.handler.obtainMessage();
        ApiConfig.cachedStyles = StyleListResult.listStyles(1, 10);
        if (ApiConfig.cachedStyles != null) {
            // The theme list is filled on this thread before the message is sent, so the handler
            // sees the loaded list.
            this.activity.loadThemeList();
            msg.what = 0;
        } else {
            msg.what = 1;
        }
        this.activity.handler.sendMessage(msg);
    }
}
