/*
 * Dialog click listener that ignores the activity it is given and does nothing when clicked.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

final class EmptyClickListener implements
		DialogInterface.OnClickListener {
	EmptyClickListener(d_mycoolgaga_activity activity) {

	}

	public final void onClick(DialogInterface arg0, int arg1) {
	}
}
