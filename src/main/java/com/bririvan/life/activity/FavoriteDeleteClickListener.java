/*
 * Handles a click on the heart icon by opening a dialog that asks whether to remove the favorite;
 * only the positive button, through ConfirmDeleteClickListener bound to this row's position,
 * starts the removal.
 */
package com.bririvan.life.activity;

import android.app.AlertDialog;
import android.view.View;

final class FavoriteDeleteClickListener implements View.OnClickListener {
	final FavoriteAdapter adapter;
	private final int position;

	FavoriteDeleteClickListener(FavoriteAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	public final void onClick(View view) {
		AlertDialog localAlertDialog = new AlertDialog.Builder(this.adapter.context)
				.setTitle("提示")
				.setMessage("您确定取消收藏么？")
				.setPositiveButton("确定", new ConfirmDeleteClickListener(this, this.position))
				.setNegativeButton("取消", new CancelDeleteClickListener(this))
				.create();
		localAlertDialog.show();
	}
}
