/*
 * Main-thread handler for the outcome of VersionCheckThread; it closes the progress dialog and
 * then acts on msg.what. Code 0 means version data arrived: if isGreaterThan accepts the installed
 * version in pendingUrl against the fetched one, an update dialog appears, otherwise a toast says
 * the app is current. Code 1 shows a fetch-failure toast.
 */
package com.bririvan.custom.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bririvan.life.activity.R;
import com.bririvan.life.util.CommonUtils;

final class MenuUpdateHandler extends Handler {

	final MenuView menuView;

	MenuUpdateHandler(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The progress dialog opened before the check is closed for every message, whatever its
		// code.
		if (menuView.progressDialog.isShowing()) {
			menuView.progressDialog.dismiss();
			menuView.progressDialog.cancel();
		}
		switch (msg.what) {
		case 0:
			// A null fetched version falls through to the up-to-date toast. Both buttons get this
			// handler so their listeners can reach menuView.downloader.
			if (menuView.downloader.version != null && CommonUtils.isGreaterThan(menuView.pendingUrl, menuView.downloader.version)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(menuView.context);
				builder.setMessage(menuView.context.getString(R.string.update_ver_info));
				builder.setTitle(R.string.alert);
				builder.setPositiveButton(menuView.context.getString(R.string.update_ok), new UpdateOkListener(this));
				builder.setNegativeButton(menuView.context.getString(R.string.update_cancel), new UpdateCancelListener(this));
				builder.create().show();
			} else {
				Toast.makeText(menuView.context, "已经是最新版本", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			Toast.makeText(menuView.context, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
