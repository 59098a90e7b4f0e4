package com.bririvan.life.activity;

import android.content.Context;
import com.bririvan.life.model.GuessPriceRewardsResponse;
import com.bririvan.task.DispatchTask;

final class PrizeDataCallback extends DispatchTask {
	final b_channel_gameprize_activity activity;

	PrizeDataCallback(final b_channel_gameprize_activity gameprize_activity,
			Context context) {
		super(context);
		activity = gameprize_activity;
	}

	@Override
	protected final void onResult(Object object, int i) {
		if (i == 0)
			return;

		if (object instanceof GuessPriceRewardsResponse) {
			activity.prizeResult = (GuessPriceRewardsResponse) object;
			// A response without an items list counts as a failed request, so showPrizes runs
			// only when items are present.
			if (activity.prizeResult == null
					|| activity.prizeResult.items == null) {
				activity.showToast("数据请求失败");
				return;
			}
			b_channel_gameprize_activity.showPrizes(activity, activity.prizeResult);
		} else {
			activity.showToast("数据请求失败");
			return;
		}
	}
}
