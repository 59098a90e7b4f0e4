/*
 * Handles taps on survey history rows. Each tap that acts finishes the history screen and sends a
 * message to e_research_activity.refreshHandler.
 */
package com.bririvan.life.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ConfigBean;

final class ResearchHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final ResearchHistoryDataCallback owner;
	
	ResearchHistoryItemClickListener(ResearchHistoryDataCallback paramResearchHistoryDataCallback) {
		owner = paramResearchHistoryDataCallback;
	}

	public final void onItemClick(AdapterView paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
		// Row 0 sends what 2, which shows or loads the current survey. Another row sends what 1
		// with its ConfigBean.y as obj, but only when checked is false for that row; a flagged row
		// does nothing.
		if (paramAnonymousInt == 0) {
            this.owner.activity.finish();
            e_research_activity.refreshHandler.sendEmptyMessage(2);
            return;
		}
        if (!this.owner.activity.checked[paramAnonymousInt]) {
            this.owner.activity.finish();
            Message localMessage = e_research_activity.refreshHandler.obtainMessage(1, ((ConfigBean) this.owner.activity.history.items.get(paramAnonymousInt)).y);
            e_research_activity.refreshHandler.sendMessage(localMessage);
        }
	}
}
