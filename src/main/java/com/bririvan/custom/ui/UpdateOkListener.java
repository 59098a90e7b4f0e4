/*
 * Positive-button handler of the update dialog. It opens the fetched download link with whatever
 * app handles ACTION_VIEW for it, reaching the link through the handler's MenuView.
 */
package com.bririvan.custom.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateOkListener implements DialogInterface.OnClickListener {

	final MenuUpdateHandler parent;

	UpdateOkListener(MenuUpdateHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A null or empty link starts nothing, so the click only lets the dialog close.
		if (parent.menuView.downloader.url != null && !parent.menuView.downloader.url.equals("")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parent.menuView.downloader.url));
			parent.menuView.context.startActivity(intent);
		}
	}
}
