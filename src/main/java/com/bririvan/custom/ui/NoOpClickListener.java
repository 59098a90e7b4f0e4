/*
 * Dialog button handler whose click does nothing, so the AlertDialog's own dismissal on button
 * press is the only effect.
 */
package com.bririvan.custom.ui;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	final MenuView menuView;

	NoOpClickListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
