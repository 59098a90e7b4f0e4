/*
 * Reacts to the mine tab's picture source dialog: cancel marks the picker idle again, and any item
 * hands over to PhotoSourceListener.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

/**
 * Picture source of the mine tab (avatar or header background): the camera writes into the file
 * showPickDialog made. Started on the tab host, which hands results 1-3 back to
 * handleActivityResult. Cancel ends the pick.
 */
final class PickSourceListener implements DialogInterface.OnClickListener {

	final d_mycoolgaga_activity activity;

	PickSourceListener(d_mycoolgaga_activity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// BUTTON_NEGATIVE is -2 and never an item index. Items 0 and 1 start the camera or album
		// from getParent() and write into activity.imageFile.
		if (which == DialogInterface.BUTTON_NEGATIVE)
			activity.pickerIdle = true;
		else
			new PhotoSourceListener(activity.getParent(), activity.imageFile).onClick(dialog, which);
	}
}
