/*
 * Receives the result of an image load and, when it is a Drawable, posts a BackgroundUpdater to
 * the AppStore handler so the image becomes the user layout's background.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.Drawable;

final class BackgroundCallback implements com.jalnedor.kiri.appstore.model.ImageLoadListener {
	final d_mycoolgaga_activity activity;

	BackgroundCallback(d_mycoolgaga_activity activity) {
		this.activity = activity;
	}

	public final void a(int resultCode, Object imageObj) {
		if (imageObj == null)
			return;
		if (imageObj instanceof Drawable)
			com.jalnedor.kiri.appstore.AppStore.getHandler().post(new BackgroundUpdater(this, imageObj));
	}
}
