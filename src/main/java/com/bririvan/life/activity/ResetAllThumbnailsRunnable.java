/*
 * Puts every visible gallery row back to the small placeholder image, then has dataHelper recycle
 * all cached bitmaps.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageView;

final class ResetAllThumbnailsRunnable implements Runnable {
	final a_chihuo_restaurantdetail_activity activity;

	ResetAllThumbnailsRunnable(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Visible children get the placeholder first, then recycleAll frees every cached bitmap,
		// shown or not.
		for (int i = 0; i < activity.galleryAdapter.getCount(); i++) {
			// getChildAt indexes the gallery's current children, and an index beyond them returns
			// null, which is skipped.
			View view = activity.gallery.getChildAt(i);
			if (view != null) {
				GalleryViewHolder holder = (GalleryViewHolder) view.getTag();
				if (holder != null && holder.image != null) {
					holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					holder.image.setImageResource(R.drawable.moren_small);
				}
			}
		}
		activity.dataHelper.recycleAll();
	}
}
