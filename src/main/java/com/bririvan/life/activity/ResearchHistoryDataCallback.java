/*
 * Callback for the survey history load. On a nonzero code it stores the ResearchHistoryData,
 * allocates checked with one slot per item, and attaches the adapter and the row click listener.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;
import com.bririvan.life.model.ResearchHistoryData;
import com.bririvan.task.DispatchTask;

/**
 * 问题列表回调
 *
 */
final class ResearchHistoryDataCallback extends DispatchTask {
	final e_research_history_activity activity;
	ResearchHistoryDataCallback(e_research_history_activity paramResearchHistoryActivity, Context context) {
		super(context);
		activity = paramResearchHistoryActivity;
	}

	@Override
	protected final void onResult(Object obj, int code) {
		if (code == 0) {
			return;
		}
        this.activity.history = ((ResearchHistoryData)obj);
        if (this.activity.history != null) {
            // checked must exist before the adapter is set, because getView writes
            // checked[position] for every row it binds.
            this.activity.checked = new boolean[this.activity.history.items.size()];
            this.activity.listView.setAdapter(new ResearchHistoryListAdapter(this.activity));
            this.activity.listView.setOnItemClickListener(new ResearchHistoryItemClickListener(this));
		}else{
            Toast.makeText(this.appContext, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
