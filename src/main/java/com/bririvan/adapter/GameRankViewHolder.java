/*
 * Caches the three text views of one gamerank_item row, kept as the row's tag.
 */
package com.bririvan.adapter;

import android.widget.TextView;

/**
 * 类GameRankViewHolder       
 */
final class GameRankViewHolder {
	
	final GameRankAdapter adapter;
	TextView nameView;
	TextView timeView;
	TextView diffView;
	
	GameRankViewHolder(GameRankAdapter adapter){
		this.adapter = adapter;
	}
}
