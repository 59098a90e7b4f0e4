/*
 * Applies PlanLoadThread results to the plan list: what 0 is the first page, 1 a further page, 2 a
 * refreshed first page and 3 a failure. Each case hides loading first. Only case 0 creates the
 * PlanAdapter, so cases 1 and 2 need it to exist already.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bririvan.adapter.PlanAdapter;

final class PlanHandler extends Handler {
	final d_myplan_activity activity;

	PlanHandler(d_myplan_activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		activity.hideLoading();
		switch (message.what) {
		default:
			break;
		case 0:
			// A full page, where items reach pageSize, shows the load-more footer; a shorter page
			// does not.
			if (activity.planData.items.size() >= activity.pageSize)
				this.activity.planListView
						.addFooterView(this.activity.footerView);
			activity.appendPlanItems();
			activity.planAdapter = new PlanAdapter(this.activity,
					activity.planItems);
			activity.planListView.setAdapter(activity.planAdapter);
			break;
		case 1:
			activity.appendPlanItems();
			activity.planAdapter.notifyDataSetChanged();
			break;
		case 2:
			this.activity.planListView.onRefreshComplete();
			activity.planItems.clear();
			this.activity.planListView
					.removeFooterView(this.activity.footerView);
			if (activity.planData.items.size() >= activity.pageSize)
				this.activity.planListView
						.addFooterView(this.activity.footerView);
			activity.appendPlanItems();
			activity.planAdapter.notifyDataSetChanged();
			break;
		case 3:
			this.activity.planListView.onRefreshComplete();
			this.activity.loadMoreButton.setText("加载失败，点击重试");
			this.activity.loadMoreButton.setVisibility(View.VISIBLE);
			this.activity.loadingLayout.setVisibility(View.GONE);
			activity.showToast("加载数据失败...");
			break;
		}
	}
}
