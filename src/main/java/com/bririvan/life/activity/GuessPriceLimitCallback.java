package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.InteractionDetailResponse;
import com.bririvan.life.model.PlanResult;
import com.bririvan.model.SettingsBean;
import com.bririvan.model.OrderBean;
import com.bririvan.task.DispatchTask;

final class GuessPriceLimitCallback extends DispatchTask {
	final b_channel_gamemain_activity activity;

	GuessPriceLimitCallback(final b_channel_gamemain_activity activity2,
			Context context) {
		super(context);
		activity = activity2;
	}

	@Override
	protected final void onResult(Object obj, int i) {
		if (i == 0)
			return;

		if (obj != null && (obj instanceof InteractionDetailResponse)) {
			InteractionDetailResponse detail = (InteractionDetailResponse) obj;
			if (detail.extra == null) {
				// The round's first term is the one whose ranks the check-ranks button asks for,
				// whether or not the player has already played it.
				activity.guessInfo = new PlanResult();
				activity.guessInfo.id = ((OrderBean) detail.terms.get(0)).id;
				// isFeedback 1 goes straight to feedback id 2 and never opens the game screen.
				if (detail.isFeedback == 1) {
					SettingsBean settings = new SettingsBean();
					settings.setId(2);
					settings.setName("您已经参加过今天的活动.");
					settings.setValue("");
					settings.setExtra("淘最上海明天还会继续有猜价活动，\n 期待您的参加");
					activity.openFeedback(settings);
					return;
				}
				// Key format is TERM_<first term id>_<loginUserId>, so term 12 with counter 3
				// gives "TERM_12_3". terms must hold at least one entry. IterationFeedbackCallback
				// later writes 0 under this key.
				ApiConfig.currentTermChangeKey = "TERM_"
						+ ((OrderBean) detail.terms.get(0)).id + "_"
						+ ApiConfig.loginUserId;
				Bundle bundle = new Bundle();
				bundle.putSerializable("guess_pricelimit_data",
						b_channel_gamemain_activity.buildPriceLimitData(activity, detail));
				ActivityLauncher.startActivityById(activity, 207,
						bundle);
			} else {
				// A server error message is shown as a toast and is still followed by feedback id
				// 3.
				activity.showToast(detail.extra);
				SettingsBean settings = new SettingsBean();
				settings.setId(3);
				settings.setName("");
				settings.setValue("");
				settings.setExtra("竞猜时间：\n与节目同步，敬请留意播出时间。");
				activity.openFeedback(settings);
			}
		} else {
			activity.showToast("数据请求失败");
			return;
		}
	}
}
