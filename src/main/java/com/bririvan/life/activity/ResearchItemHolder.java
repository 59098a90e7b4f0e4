/*
 * Row view cache for the survey option list: the check button and the option text.
 */
package com.bririvan.life.activity;

import android.widget.Button;
import android.widget.TextView;

/**
 * 列表项
 *
 */
final class ResearchItemHolder {
    final e_research_activity activity;
    Button chooseButton;
    TextView chooseText;
    ResearchItemHolder(e_research_activity paramResearchActivity) {
        activity = paramResearchActivity;
    }
}
