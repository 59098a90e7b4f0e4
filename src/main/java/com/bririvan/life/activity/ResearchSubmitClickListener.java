/*
 * Submit button for the survey screen. It calls e_research_activity.submitAnswers while
 * research.isAnswer is false and otherwise only shows the already-submitted toast;
 * ResearchSubmitCallback sets isAnswer after a successful submit.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 提交按钮事件
 *
 */
final class ResearchSubmitClickListener implements View.OnClickListener {
    final e_research_activity activity;
    ResearchSubmitClickListener(e_research_activity paramResearchActivity) {
        activity = paramResearchActivity;
    }

    public final void onClick(View paramAnonymousView) {
        if (!activity.research.isAnswer) {
            e_research_activity.submitAnswers(activity);
            return;
        }
        Toast.makeText(activity.context,
            "亲，你已经提交过咯，不要贪心哦~", Toast.LENGTH_SHORT)
            .show();
    }
}
