/*
 * Row view cache for the survey history list, holding the title, the survey text, the flag image
 * and the row layout.
 */
package com.bririvan.life.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表项
 *
 */
final class ResearchHistoryItemHolder {
	final e_research_history_activity activity;
    TextView titleView;
    TextView researchView;
    ImageView flagView;
    RelativeLayout layout;
    ResearchHistoryItemHolder(e_research_history_activity paramResearchHistoryActivity) {
        activity = paramResearchHistoryActivity;
    }
}
