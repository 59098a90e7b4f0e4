/*
 * Takes a bitmap loaded for LoadImageRunnable and, if it is not null, finds the gallery image view
 * tagged with that URL and shows the bitmap cropped to fill.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bririvan.life.util.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {
	final LoadImageRunnable task;
	
	ImageLoadCallback(LoadImageRunnable task) {
		this.task = task;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			ImageView img = (ImageView) task.adapter.activity.gallery.findViewWithTag(url);
			// When no view carries the tag, for example after its row was reused for another URL,
			// the bitmap is not shown.
			if (img != null) {
				img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				img.setImageBitmap(bitmap);
			}
		}
	}
}
