/*
 * Handles the negative button of the unfavorite dialog by doing nothing, so the dialog closes and
 * the favorite stays.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

final class CancelDeleteClickListener implements
		DialogInterface.OnClickListener {
	final FavoriteDeleteClickListener listener;

	CancelDeleteClickListener(FavoriteDeleteClickListener listener) {
		this.listener = listener;

	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
