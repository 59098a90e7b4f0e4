/*
 * Close button for the survey history screen; each tap finishes e_research_history_activity.
 */
package com.bririvan.life.activity;

import android.view.View;

/**
 * 关闭按钮事件
 *
 */
final class ResearchHistoryCloseListener implements View.OnClickListener {
	final e_research_history_activity activity;
	ResearchHistoryCloseListener(e_research_history_activity paramResearchHistoryActivity) {
		activity = paramResearchHistoryActivity;
	}

    public final void onClick(View paramAnonymousView) {
        activity.finish();
    }
}
