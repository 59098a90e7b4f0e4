/*
 * When a dialog is dismissed, this starts the main activity's network check and load, but only if
 * errorCount is not already 1.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

import com.bririvan.life.config.ApiConfig;

/**
 * 
 * <p>對話框解散事件</p>
 */

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final c_search_main_activity mainActivity;
	
	DialogDismissListener(c_search_main_activity a){
		mainActivity=a;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// ConfirmDialogClickListener sets errorCount to 1 before dismissing, so a confirm click
		// skips this second reload.
		if(ApiConfig.errorCount!=1){
			ApiConfig.errorCount=1;
			mainActivity.checkNetworkAndLoad();
		}
	}
}
