/*
 * Starts the picture source chosen in the dialog on the starter activity: the camera, told to
 * write into file, with request code 1, or the image picker with request code 2. The profile
 * editor's constructor first creates a fresh file and stores it on that activity, so its
 * onActivityResult can find the photo there.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bririvan.life.util.CommonUtils;

import java.io.File;

/**
 * Picture source dialog: item 0 takes a photo into file (request 1), item 1 picks one from the
 * album (request 2); the starter's onActivityResult takes it from there.
 */
final class PhotoSourceListener implements DialogInterface.OnClickListener {

	private final Activity starter;
	private final File file;

	/** The profile editor: the photo goes to a new file it keeps as photoFile. */
	PhotoSourceListener(d_editinfo_activity activity) {
		// The assignment runs first, so photoFile and this listener's file are the same object.
		this(activity, activity.photoFile = newPhotoFile());
	}

	PhotoSourceListener(Activity starter, File file) {
		this.starter = starter;
		this.file = file;
	}

	static File newPhotoFile() {
		// The name comes from CommonUtils.newImageFileName; the file sits at the root of external
		// storage and is not created here.
		return new File(Environment.getExternalStorageDirectory(), CommonUtils.newImageFileName());
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT set, the camera writes the full picture into file instead of
			// returning it in the result.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			starter.startActivityForResult(intent, 1);
		} else if (which == 1) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// Any value of which other than 0 or 1 does nothing.
			starter.startActivityForResult(intent, 2);
		}
	}
}
