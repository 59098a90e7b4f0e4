package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.model.ResultSubmitResponse;
import com.bririvan.model.SettingsBean;
import com.bririvan.task.DispatchTask;

final class IterationFeedbackCallback extends DispatchTask {
	final b_channel_gameplaylimit_activity activity;
	private final String answerId;

	/**
	 * tag must be the chosen answer as decimal text; it is parsed with Integer.valueOf and
	 * compared with the correct answer.
	 */
	IterationFeedbackCallback(
			final b_channel_gameplaylimit_activity activity2, Context context,
			String tag) {
		super(context);
		activity = activity2;
		answerId = tag;
	}

	@Override
	protected final void onResult(Object object, int i) {
		if (i == 0)
			return;

		if (object != null && (object instanceof ResultSubmitResponse)) {
			ResultSubmitResponse resultSubmitResponse = (ResultSubmitResponse) object;
			if (resultSubmitResponse != null) {
				// On a nonzero id (the stored answer), 0 is stored under currentTermChangeKey, the key
				// GuessPriceLimitCallback built. Screen 214 then opens and this activity finishes.
				if (resultSubmitResponse.id != 0) {
					GuessPriceDao.putPref(activity,
							ApiConfig.currentTermChangeKey, Integer.valueOf(0));
					Bundle bundle = new Bundle();
					SettingsBean settings = new SettingsBean();
					if (Integer.valueOf(answerId).intValue() == activity.guessItem.getLevel()) {
						settings.setId(1);
						settings.setName("哇塞，居然被你答对了");
						settings.setValue("获得了一次抽奖的机会");
						settings.setExtra("稍后系统会自动抽出幸运观众\n 敬请期待");
					} else {
						settings.setId(2);
						settings.setName("哎哟，好可惜");
						settings.setValue("今天是没机会了，明天再来吧，等着你哦~");
						settings.setExtra("淘最上海明天还会继续有猜价活动，\n 期待您的参加");
					}
					bundle.putSerializable("iteractionsfeedback_data",
							settings);
					ActivityLauncher.startActivityById(activity,
							214, bundle);
					activity.finish();
				} else {
					// A reply without an id (a failure) shows the server's message (extra) and keeps
					// the screen open.
					activity.showToast(resultSubmitResponse.extra);
				}
			}
		} else {
			activity.showToast("数据请求失败");
			return;
		}
	}
}
