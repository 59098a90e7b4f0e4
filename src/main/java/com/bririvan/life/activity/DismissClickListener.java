/*
 * Dialog button handler that only dismisses its own dialog and leaves the map navigation screen
 * and its location state untouched.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final a_map_navigation_activity activity;

	DismissClickListener(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
