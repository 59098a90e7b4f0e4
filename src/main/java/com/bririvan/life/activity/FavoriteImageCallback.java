/*
 * Called when an async image arrives; it finds the view tagged with the image key and sets the
 * bitmap, and skips the update when no view carries that tag or the bitmap is null.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bririvan.life.util.BitmapCallback;

final class FavoriteImageCallback implements BitmapCallback {
	final FavoriteAdapter adapter;

	FavoriteImageCallback(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onBitmapLoaded(Bitmap bitmap, String tag) {
		ImageView imageView = (ImageView) adapter.listView
				.findViewWithTag(tag);
		if (imageView != null && bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
