package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.model.BusinessCircleList;
import com.bririvan.life.model.CustomizeSet;
import com.bririvan.life.model.StyleListResult;
import com.bririvan.life.config.ApiConfig;

/**
 * Does the self-setting screen's network work off the main thread, chosen by loadState. State 0
 * loads styles and business circles into ApiConfig's shared caches and posts 0 only when both,
 * including the style list itself, are present, otherwise 1. State 1 submits the user's
 * customization and posts 2 or 3.
 */
final class SelfSettingThread extends Thread {

	final d_selfsetting_activity activity;

	SelfSettingThread(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message message = this.activity.handler.obtainMessage();
		switch(this.activity.loadState) {
			case 0:
				// Always refetches and overwrites both static caches, even when they are already
				// filled.
				ApiConfig.cachedStyles = StyleListResult.listStyles(1, 10);
				ApiConfig.cachedItems = BusinessCircleList.fetchBusinessCircles();
				if(ApiConfig.cachedStyles != null && ApiConfig.cachedItems != null) {
					if(ApiConfig.cachedStyles.styles != null) {
						message.what = 0;
					} else {
						message.what = 1;
					}
				} else {
					message.what = 1;
				}
				break;
			case 1:
				// Selections are turned into strings by buildSelectionString, and service ids by
				// joinValues; any non-null response counts as saved.
				if(CustomizeSet.customizeSet(ApiConfig.loginUserId, this.activity.tipEnabled, d_selfsetting_activity.buildSelectionString(this.activity), d_selfsetting_activity.joinValues(this.activity.serviceSelection), this.activity.businessDistrictId, this.activity.styleEnabled, this.activity.frequencyText) != null) {
					message.what = 2;
				} else {
					message.what = 3;
				}
		}

		this.activity.handler.sendMessage(message);
	}

}
