/*
 * Shows a loaded bitmap in the gameplay screen's dish image; a null bitmap leaves the image view
 * as it was.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import com.bririvan.life.util.BitmapCallback;

final class BitmapLoadListener implements BitmapCallback {
	final b_channel_gameplay_activity activity;

	BitmapLoadListener(final b_channel_gameplay_activity activity2) {
		activity = activity2;
	}

	@Override
	public final void onBitmapLoaded(final Bitmap bitmap, String imagePath) {
		if (bitmap != null) {
			activity.dishImageView.setImageBitmap(bitmap);
		}
	}
}
