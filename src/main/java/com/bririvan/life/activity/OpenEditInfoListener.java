/*
 * Connects a completion Callback to a screen change: onComplete launches through ActivityLauncher
 * from the game main activity's stored context. The user bean is read when onComplete runs, not
 * when the listener is built.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.Callback;

final class OpenEditInfoListener implements Callback {
	final b_channel_gamemain_activity activity;

	OpenEditInfoListener(final b_channel_gamemain_activity gamemain_activity) {
		activity = gamemain_activity;
	}

	@Override
	public final void onComplete() {
		// Passes whatever bean ApiConfig.currentUser holds as "userdata" to screen 403,
		// d_editinfo_activity.
		Bundle bundle = new Bundle();
		bundle.putSerializable("userdata", ApiConfig.currentUser);
		ActivityLauncher.startActivityById(activity.context, 403, bundle);
	}
}
