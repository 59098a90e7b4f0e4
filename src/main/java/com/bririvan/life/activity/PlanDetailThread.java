package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.model.PlanDelete;
import com.bririvan.life.model.PlanDetailResponse;
import com.bririvan.life.model.PlanUpdate;
import com.bririvan.life.model.StyleListResult;
import com.bririvan.life.config.ApiConfig;

/**
 * Performs one network operation for the plan detail screen off the main thread, chosen by the
 * activity's loadState. It stores the result on the activity and posts a code to its handler:
 * state 0 loads the plan and posts 0 or 1, state 1 deletes it and posts 4 or 5, and state 2 saves
 * edits and posts 2 or 3.
 */
public final class PlanDetailThread extends Thread {

	final d_plan_detail_activity activity;

	public PlanDetailThread(d_plan_detail_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The message is obtained before the work, so every path sends one; an unmatched loadState
		// sends it with its default what of 0.
		Message message = this.activity.handler.obtainMessage();
		switch(this.activity.loadState) {
			case 0:
				this.activity.plan = PlanDetailResponse.fetchPlan(ApiConfig.loginUserId, this.activity.planDetail.type);


				// The style list is fetched only while ApiConfig.cachedStyles is null, and is then
				// shared with other screens through that static field.
				if(ApiConfig.cachedStyles == null) {
					ApiConfig.cachedStyles = StyleListResult.listStyles(1, 10);
				}


				// A plan without an id counts as a load failure, the same as no plan at all.
				if(this.activity.plan == null) {
					message.what = 1;
				} else if(this.activity.plan.id == null) {
					message.what = 1;
				} else {
					message.what = 0;
				}
				break;
			case 1:
				this.activity.planRecord = PlanDelete.destroy(this.activity.planDetail.type);
				if(this.activity.planRecord == null) {
					message.what = 5;
				} else if(this.activity.planRecord.resultId == null) {
					message.what = 5;
				} else if(Integer.valueOf(this.activity.planRecord.resultId).equals(this.activity.planDetail.type)) {
					message.what = 4;
				} else {
					message.what = 5;
				}
				break;
			case 2:
				// The theme text and address are read from the views when the thread runs, and 30
				// is passed as a fixed argument; any non-null result counts as saved.
				if(PlanUpdate.update(this.activity.plan.id, ApiConfig.loginUserId, this.activity.planType, this.activity.themeInput.getText().toString(), this.activity.latitude, this.activity.longitude, this.activity.addressView.getText().toString(), this.activity.startMillis, this.activity.remindMillis, 30, this.activity.remindFlag) != null) {
					message.what = 2;
				} else {
					message.what = 3;
				}
		}

		this.activity.handler.sendMessage(message);
	}

}
