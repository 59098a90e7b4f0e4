/*
 * Dialog button handler that closes the dialog and starts the menu's cache-clearing work through
 * MenuView.startMenuTask. It shows the clear_cache toast right away, without waiting for that work
 * to finish.
 */
package com.bririvan.custom.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.bririvan.life.activity.R;

final class ClearCacheListener implements DialogInterface.OnClickListener {

	final MenuView menuView;

	ClearCacheListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MenuView.startMenuTask(menuView);
		Toast.makeText(menuView.context, R.string.clear_cache, Toast.LENGTH_SHORT).show();
	}
}
