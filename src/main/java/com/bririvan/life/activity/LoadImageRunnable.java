/*
 * Runs on the activity handler after GalleryAdapter's delay and asks dataHelper for the bitmap at
 * url. A non-null return is applied directly to the holder's image; bitmaps delivered later go
 * through the ImageLoadCallback passed in.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class LoadImageRunnable implements Runnable {
	final GalleryAdapter adapter;
	private final String url;
	private final GalleryViewHolder holder;
	
	LoadImageRunnable(GalleryAdapter adapter, String url, GalleryViewHolder holder) {
		this.adapter = adapter;
		this.url = url;
		this.holder = holder;
	}

	@Override
	public void run() {
		Bitmap bitmap = adapter.activity.dataHelper.loadAsync(adapter.activity.context, url, new ImageLoadCallback(this));
		if (bitmap != null) {
			// Match-parent size and CENTER_CROP replace the CENTER_INSIDE placeholder styling that
			// GalleryAdapter set.
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.image.setImageBitmap(bitmap);
		}
	}
}
