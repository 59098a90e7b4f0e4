/*
 * Receives images tagged with the question index they were requested for and displays only those
 * matching the gameplay screen's current question.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import com.bririvan.life.util.IndexedBitmapCallback;

final class GameplayImageListener implements IndexedBitmapCallback {
	final b_channel_gameplay_activity activity;

	GameplayImageListener(final b_channel_gameplay_activity activity2) {
		activity = activity2;
	}

	@Override
	public final void onIndexedBitmapLoaded(int index, final Bitmap bitmap,
			String tag) {
		// A late image for an earlier index is dropped, so it cannot overwrite the current dish
		// picture.
		if (index == activity.currentIndex)
			activity.dishImageView.setImageBitmap(bitmap);
	}
}
