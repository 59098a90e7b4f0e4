/*
 * Shows the prize dish image on the play-limit screen once loaded; a null bitmap falls back to the
 * moren_big drawable, so each callback leaves the view with some image.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import com.bririvan.life.util.BitmapCallback;

final class PrizeImageLoadListener implements BitmapCallback {
	final b_channel_gameplaylimit_activity activity;

	PrizeImageLoadListener(final b_channel_gameplaylimit_activity activity2) {
		activity = activity2;
	}

	@Override
	public final void onBitmapLoaded(final Bitmap bitmap, String url) {
		if (bitmap != null) {
			activity.dishImageView.setImageBitmap(bitmap);
		} else {
			activity.dishImageView.setImageResource(R.drawable.moren_big);
		}
	}
}
