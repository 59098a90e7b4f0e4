/*
 * Row view cache for the history list; HistoryListAdapter fills its four TextViews once per
 * inflated row and keeps the holder as the row's tag.
 */
package com.bririvan.life.activity;

import android.widget.TextView;

/**
 * 列表项
 *
 */
final class HistoryItemHolder {
    final e_question_history_activity activity;
    TextView titleView;
    TextView questionView;
    TextView answerView;
    TextView winnerView;
    HistoryItemHolder(e_question_history_activity paramHistoryActivity) {
        activity = paramHistoryActivity;
    }
}
