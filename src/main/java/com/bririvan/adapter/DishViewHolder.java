/*
 * Caches one dish row's image view and is stored as that row's tag for reuse.
 */
package com.bririvan.adapter;

import android.widget.ImageView;

/**
 * 类DishViewHolder       
 */
final class DishViewHolder {

	final DishImageAdapter adapter;
	ImageView imageView;
	
	DishViewHolder(DishImageAdapter adapter){
		this.adapter = adapter;
	}
}
