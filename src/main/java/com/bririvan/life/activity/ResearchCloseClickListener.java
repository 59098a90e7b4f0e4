/*
 * Close button for the research screen; each tap finishes e_research_activity.
 */
package com.bririvan.life.activity;

import android.view.View;

/**
 * 关闭按钮事件
 *
 */
final class ResearchCloseClickListener implements View.OnClickListener {
    final e_research_activity activity;
    ResearchCloseClickListener(e_research_activity paramResearchActivity) {
        activity = paramResearchActivity;
    }

    public final void onClick(View paramAnonymousView) {
        activity.finish();
    }
}
