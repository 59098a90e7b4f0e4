/*
 * Holds the image and play button found once for each inflated gallery row. It is stored as the
 * row's tag so GalleryAdapter and the reset runnables can reach them.
 */
package com.bririvan.life.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

final class GalleryViewHolder {
	final a_chihuo_restaurantdetail_activity activity;
	
	GalleryViewHolder(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 图片
	 */
	ImageView image;
	
	/**
	 * 播放视频按钮
	 */
	ImageButton videoButton;
}
