/*
 * Handles the positive button of the unfavorite dialog: it stores the row position, shows loading
 * and starts a FavoriteLoadThread in delete mode.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements
		DialogInterface.OnClickListener {
	final FavoriteDeleteClickListener listener;
	private final int position;

	ConfirmDeleteClickListener(FavoriteDeleteClickListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// pendingCount must be set before the thread starts, because the thread reads the item at
		// this index and FavoriteHandler removes that index on success.
		this.listener.adapter.activity.pendingCount = this.position;
		this.listener.adapter.activity.showLoading();
		this.listener.adapter.activity.loadState = 1;
		new FavoriteLoadThread(this.listener.adapter.activity).start();
	}
}
