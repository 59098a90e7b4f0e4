/*
 * Runnable that copies the bitmap of the posted image into a new BitmapDrawable and sets it as the
 * background of the activity's userLayout.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.BitmapDrawable;

final class BackgroundUpdater implements Runnable {
	final BackgroundCallback owner;

	private final Object imageObject;

	BackgroundUpdater(BackgroundCallback owner, Object val) {
		this.owner = owner;
		imageObject = val;
	}

	public void run() {
		BitmapDrawable drawable = (BitmapDrawable) imageObject;
		owner.activity.userLayout
				.setBackgroundDrawable(new BitmapDrawable(drawable.getBitmap()));
	}
}
