/*
 * Keeps the tapped theme as the activity's selectedTheme, whose id AddPlanWorkerThread later sends
 * when creating a plan, then has the activity mark that grid position selected.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ChannelItem;

/**
 * 选择配色监听事件
 *
 */
final class AddPlanItemClickListener implements AdapterView.OnItemClickListener {
    final d_addplan_activity activity;

    AddPlanItemClickListener(d_addplan_activity d_addplan_activity1) {
        this.activity = d_addplan_activity1;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        this.activity.selectedTheme = (ChannelItem) activity.themeList.get(i);
        d_addplan_activity.updateThemeSelection(this.activity, adapterview, i, true);
    }
}
