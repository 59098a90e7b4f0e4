/*
 * Binds the activity's favoriteList to rows of the favorites ListView, reading the list live so
 * FavoriteHandler can change it and then call notifyDataSetChanged. rankType picks the content: 0
 * shows a RecordBean's name, date and path, and 1 shows an ImageBean's title and thumbnail text
 * with an icon loaded through the shared image cache. Each row's heart icon opens a delete
 * confirmation for that row.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.ImageBean;
import com.bririvan.model.RecordBean;

public final class FavoriteAdapter extends BaseAdapter {
	final d_myfavorite_activity activity;
	private LayoutInflater inflater;
	Activity context;
	ListView listView;

	public FavoriteAdapter(d_myfavorite_activity activity, Activity context, ListView listView) {
		this.activity = activity;
		this.inflater = context.getLayoutInflater();
		this.context = context;
		this.listView = listView;
	}

	public final int getCount() {
		return this.activity.favoriteList.size();
	}

	public final Object getItem(int position) {
		return this.activity.favoriteList.get(position);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int position, View convertView, ViewGroup paramViewGroup) {
		FavoriteViewHolder holder;
		// Rows are recycled: a view is inflated and its children cached in a FavoriteViewHolder
		// tag only the first time, and later binds read that tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.d_favorite_item, null);
			holder = new FavoriteViewHolder(this);
			holder.name = ((TextView) convertView
					.findViewById(R.id.favoriteitemname));
			holder.data = ((TextView) convertView
					.findViewById(R.id.favoriteitemdata));
			holder.address = ((TextView) convertView
					.findViewById(R.id.favoriteitemaddress));
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.favoriteitemicon));
			holder.heart = ((ImageView) convertView
					.findViewById(R.id.favoriteheart));
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}
		// Rows alternate backgrounds by position parity, so position 4 gets the first color and
		// position 5 the second.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#b0000000"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#694f23"));
		}
		if (this.activity.rankType == 0) {
			RecordBean localRecordBean = (RecordBean) this.activity.favoriteList
					.get(position);
			holder.name.setText(localRecordBean.name);
			holder.data.setText(CommonUtils.formatTimestamp(Long
					.valueOf(localRecordBean.time), "yyyy-MM-dd"));
			holder.address.setText(localRecordBean.path);
			holder.icon.setVisibility(View.GONE);
		} else if (this.activity.rankType == 1) {
			ImageBean localImageBean = (ImageBean) this.activity.favoriteList
					.get(position);
			holder.name.setText(localImageBean.title);
			holder.data.setVisibility(View.GONE);
			holder.address.setText(localImageBean.thumbnail);
			// Tagging the icon with the image key lets FavoriteImageCallback find this view later;
			// if the row is rebound to another item first, the tag no longer matches and the late
			// image is not applied.
			holder.icon.setTag(localImageBean.summary);
			Bitmap localBitmap = ApiConfig.imageCache.loadAsync(this.context,
					localImageBean.summary, new FavoriteImageCallback(this));
			// A null return means the image is not cached yet, so a placeholder shows until the
			// callback fills it in.
			if (localBitmap == null) {
				holder.icon.setImageResource(R.drawable.moren_small2);
			} else {
				holder.icon.setImageBitmap(localBitmap);
			}
		}

		// A new listener is attached on every bind so that it carries this row's current position
		// and not the position the view was first built for.
		holder.heart.setOnClickListener(new FavoriteDeleteClickListener(this, position));
		return convertView;
	}
}
