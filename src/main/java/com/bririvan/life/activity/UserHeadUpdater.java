/*
 * Runnable that rounds the loaded avatar bitmap with BitmapUtil and shows it in the activity's
 * userIcon; the posted image must be a BitmapDrawable for the cast to succeed.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.BitmapDrawable;

import com.bririvan.life.util.BitmapUtil;

final class UserHeadUpdater implements Runnable {
	final UserHeadCallback owner;
	private final Object imageObject;

	UserHeadUpdater(UserHeadCallback owner, Object val) {
		this.owner = owner;
		this.imageObject = val;
	}

	public void run() {
		BitmapDrawable actualDrawable = (BitmapDrawable) this.imageObject;
		owner.activity.userIcon.setImageBitmap(BitmapUtil
				.toRoundBitmap(actualDrawable.getBitmap()));
	}
}
