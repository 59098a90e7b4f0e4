package com.bririvan.custom.ui;

import android.content.DialogInterface;

import com.bririvan.life.activity.mainActivity01;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.pushnotification.PushService;

final class LogoutListener implements DialogInterface.OnClickListener {

	final MenuView menuView;

	LogoutListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Stored credentials are cleared first. Then push stops, the in-memory session resets, and
		// the avatar hides, so the menu learns of the shorter list. Finally the main screen gets
		// message 3 if its handler exists.
		GuessPriceDao.putPref(menuView.context, "USERID", 0);
		GuessPriceDao.putPref(menuView.context, "USERKEYPWD", null);
		GuessPriceDao.putPref(menuView.context, "USERICONPATHURL", null);
		PushService.stop(menuView.context.getApplicationContext());

		ApiConfig.loginUserId = 0;
		ApiConfig.currentUser = null;
		menuView.hideLogo();
		if (mainActivity01.handler != null) {
			mainActivity01.handler.sendEmptyMessage(3);
		}
	}
}
