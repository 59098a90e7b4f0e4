/*
 * Worker thread that fetches app version data off the main thread, but only when
 * menuView.loginState is 0. It stores the result in menuView.downloader before posting what 0, or
 * what 1 on null, to the MenuView handler.
 */
package com.bririvan.custom.ui;

import android.os.Message;

import com.bririvan.life.model.AppVersionFetcher;

public final class VersionCheckThread extends Thread {
	
	final MenuView menuView;

	public VersionCheckThread(MenuView menuView) {
		this.menuView = menuView;
	}
	
	@Override
	public final void run() {
		Message msg = menuView.handler.obtainMessage();
		switch (menuView.loginState) {
		case 0:
			menuView.downloader = AppVersionFetcher.fetchAppVersion();
			if (menuView.downloader != null) {
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			menuView.handler.sendMessage(msg);
			break;
		default:
			break;
		}
	}
}
