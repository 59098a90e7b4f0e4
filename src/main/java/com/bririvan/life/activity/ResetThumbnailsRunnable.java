package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bririvan.model.SessionBean;

final class ResetThumbnailsRunnable implements Runnable {
	final a_chihuo_restaurantdetail_activity activity;
	private final int position;
	private final AdapterView parent;
	
	ResetThumbnailsRunnable(a_chihuo_restaurantdetail_activity activity, int position, AdapterView parent) {
		this.activity = activity;
		this.position = position;
		this.parent = parent;
	}

	@Override
	public void run() {
		// Every slot except position goes back to the placeholder, and its bitmap is released by
		// url.
		for (int i = 0; i < activity.galleryAdapter.getCount(); i++) {
			if (i != this.position) {
				View view = parent.getChildAt(i - parent.getFirstVisiblePosition());
				// i is the galleryItems index, offset by the first visible position to find the
				// child; a missing child also skips release for that item.
				if (view != null) {
					GalleryViewHolder holder = (GalleryViewHolder) view.getTag();
					if (holder != null && holder.image != null) {
						holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						holder.image.setImageResource(R.drawable.moren_small);
						String url = ((SessionBean) activity.galleryItems.get(i)).password;
						activity.dataHelper.recycleBitmap(url);
					}
				}
			}
		}
	}
}
