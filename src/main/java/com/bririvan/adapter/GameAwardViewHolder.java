/*
 * Holds the name and phone text views of one award row, kept as the row's tag.
 */
package com.bririvan.adapter;

import android.widget.TextView;

/**
 * 类GameAwardViewHolder       
 */
final class GameAwardViewHolder {

	final GameAwardAdapter adapter;
	TextView nameView;
	TextView phoneView;
	
	GameAwardViewHolder(GameAwardAdapter adapter){
		this.adapter = adapter;
	}
}
