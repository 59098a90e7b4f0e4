/*
 * Holds the child views of one favorite row so that FavoriteAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.bririvan.life.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class FavoriteViewHolder {
	final FavoriteAdapter adapter;
	ImageView heart;
	TextView name;
	TextView data;
	TextView address;
	ImageView icon;

	FavoriteViewHolder(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}
}
