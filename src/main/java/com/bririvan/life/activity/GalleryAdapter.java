/*
 * Adapter for the restaurant detail gallery, backed by SessionBean items whose password field
 * holds the image URL and whose username holds a video URL when rememberMe is set. getView reuses
 * rows through GalleryViewHolder and shows the play button only for video items. It also tags the
 * image with its URL and schedules a LoadImageRunnable one second later. A bitmap that arrives
 * later finds its view by that tag.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.SessionBean;

import java.util.ArrayList;

final class GalleryAdapter extends BaseAdapter {
	final a_chihuo_restaurantdetail_activity activity;
	ArrayList items;
	private LayoutInflater inflater;

	public GalleryAdapter(a_chihuo_restaurantdetail_activity activity, Context context, ArrayList items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the element; code that needs the bean reads items directly,
	 * as VideoPlayClickListener does.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.a_restaurantdetail_galleryitem, null);
			holder = new GalleryViewHolder(activity);
			holder.image = (ImageView) convertView.findViewById(R.id.detail_restaurant_img);
			holder.videoButton = (ImageButton) convertView.findViewById(R.id.detail_restaurant_videoplay);
			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder) convertView.getTag();
		}
		// Each item is a third of screenHeight tall by integer division, e.g. 400 gives 133.
		convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, ApiConfig.screenHeight / 3));
		holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		SessionBean sessionBean = (SessionBean) items.get(position);
		String url = sessionBean.password;
		// The else branch hides the button, so a recycled row never keeps showing the play button
		// of an earlier video item.
		if (sessionBean.rememberMe && !CommonUtils.isBlank(sessionBean.username)) {
			holder.videoButton.setVisibility(View.VISIBLE);
			holder.videoButton.setOnClickListener(new VideoPlayClickListener(this, position));
		} else {
			holder.videoButton.setVisibility(View.GONE);
		}
		// ImageLoadCallback looks for this tag with findViewWithTag. Setting it even for a blank
		// URL replaces a recycled row's old tag, so a late bitmap for the old URL no longer
		// matches.
		holder.image.setTag(url);
		if (!CommonUtils.isBlank(url)) {
			// Loading is deferred by 1000 ms on the activity handler instead of running inside
			// getView.
			activity.handler.postDelayed(new LoadImageRunnable(this, url, holder), 1000);
		}
		return convertView;
	}
}
