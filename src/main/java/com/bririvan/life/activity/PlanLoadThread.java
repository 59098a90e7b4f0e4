package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.model.PlanListResponse;

public final class PlanLoadThread extends Thread {
	final d_myplan_activity activity;

	public PlanLoadThread(d_myplan_activity activity) {
		this.activity = activity;
	}

	/**
	 * Fetches one plan page; loadState picks what 0, 1 or 2, and a null response or null items
	 * sends 3.
	 */
	public final void run() {
		Message message = this.activity.handler.obtainMessage();
		this.activity.planData = PlanListResponse.fetchPlans(
				this.activity.userId, this.activity.pageIndex,
				this.activity.pageSize);
		if (this.activity.planData != null) {
			if (this.activity.planData.items != null) {
				// Other loadState values leave what at 0, which the handler treats as a first load.
				switch (this.activity.loadState) {
				default:
					break;
				case 0:
					message.what = 0;
					break;
				case 1:
					message.what = 1;
					break;
				case 2:
					message.what = 2;
					break;
				}
			} else {
				message.what = 3;
			}
		} else {
			message.what = 3;
		}
		this.activity.handler.sendMessage(message);
	}
}
