/*
 * Confirm handler for the main activity's dialog: it resets the shared error counter, closes the
 * dialog and retries the network check and load.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

import com.bririvan.life.config.ApiConfig;

/**
 * 
 * <p>確定對話框事件</p>
 */

final class ConfirmDialogClickListener implements View.OnClickListener {
	final c_search_main_activity mainActivity;
	private final Dialog dialog;
	
	ConfirmDialogClickListener(c_search_main_activity activity,Dialog dialog) {
		mainActivity = activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		// DialogDismissListener reloads only when errorCount is not 1, so setting it before
		// dismiss keeps such a listener from reloading a second time.
		ApiConfig.errorCount=1;
		dialog.dismiss();
		mainActivity.checkNetworkAndLoad();
	}
}
