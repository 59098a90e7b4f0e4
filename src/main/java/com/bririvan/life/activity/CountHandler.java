/*
 * Handler for the detail screen: message 1 writes the current loveCount into its label, and any
 * other message code is ignored.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class CountHandler extends Handler {
    final a_chihuo_otherdetail_activity activity;
    CountHandler(a_chihuo_otherdetail_activity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) activity.loveCountText.setText(String.valueOf(activity.loveCount));
    }
}
