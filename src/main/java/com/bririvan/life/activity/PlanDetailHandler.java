/*
 * Applies the plan detail screen's result codes on the handler's thread: 0 shows the loaded plan,
 * 1 hides the plan layout and toasts a read failure, 2 and 4 toast update or delete success and
 * close the screen, and 3 and 5 toast the matching failure.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PlanDetailHandler extends Handler {

	final d_plan_detail_activity activity;

	PlanDetailHandler(d_plan_detail_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Runs before the switch, so every code, including an unknown one, clears the loading
		// indicator.
		this.activity.hideLoading();
		switch(msg.what) {
			case 0:
				this.activity.showPlanDetail();
				this.activity.planLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				this.activity.planLayout.setVisibility(View.INVISIBLE);
				this.activity.showToast("读取数据失败");
				break;
			case 2:
				this.activity.showToast("修改成功");
				this.activity.finish();
				break;
			case 3:
				this.activity.showToast("修改失败");
				break;
			case 4:
				this.activity.showToast("删除成功");
				this.activity.finish();
				break;
			case 5:
				this.activity.showToast("删除失败");
				break;
			default:
				return;
		}

	}

}
