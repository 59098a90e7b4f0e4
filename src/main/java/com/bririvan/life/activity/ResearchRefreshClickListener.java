/*
 * Each tap opens the screen that ActivityLauncher.startActivityById maps to id 504, with no extra
 * Bundle.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ResearchRefreshClickListener implements View.OnClickListener {
    final e_research_activity activity;
    ResearchRefreshClickListener(e_research_activity paramResearchActivity) {
        activity = paramResearchActivity;
    }

    public final void onClick(View paramAnonymousView) {
        ActivityLauncher.startActivityById(this.activity.context, 504, null);
    }
}
