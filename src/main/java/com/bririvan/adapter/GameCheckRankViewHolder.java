/*
 * Caches the rank, time and difference text views of one check-rank row; GameCheckRankAdapter
 * stores it as the row's tag.
 */
package com.bririvan.adapter;

import android.widget.TextView;

/**
 * 类GameCheckRankViewHolder       
 */
final class GameCheckRankViewHolder {

	final GameCheckRankAdapter adapter;
	public TextView nameView;
	public TextView timeView;
	public TextView diffView;
	
	GameCheckRankViewHolder(GameCheckRankAdapter adapter){
		this.adapter = adapter;
	}
}
