/*
 * Click handler that closes the history screen; each tap calls finish on the
 * e_question_history_activity it was built with.
 */
package com.bririvan.life.activity;

import android.view.View;

/**
 * 返回按钮事件
 *
 */
final class HistoryBackListener implements View.OnClickListener {
    final e_question_history_activity activity;
    HistoryBackListener(e_question_history_activity paramHistoryActivity) {
        activity = paramHistoryActivity;
    }

    public final void onClick(View paramAnonymousView) {
        activity.finish();
    }
}
