/*
 * View holder for one ranking list row. RankingAdapter fills these fields with findViewById when
 * it first inflates the row, keeps the holder in the row's tag, and reuses the fields each time
 * the row is recycled.
 */
package com.bririvan.life.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RankItemHolder {
	final a_chihuo_rankinglist_activity activity;
	RelativeLayout rankingLayout;
	TextView rankText;
	RelativeLayout topLayout;
	RelativeLayout videoLayout;
	RelativeLayout itemRoot;
	TextView name;
	ImageView image1;
	ImageView image2;
	ImageView videoImage;
	TextView distance;
	TextView address;
	TextView reason;
	TextView loveCount;
	ImageButton loveButton;
	ImageButton playButton;
	
	ImageButton shareButton;
	ImageButton groupDinnerButton;
	
	RankItemHolder(a_chihuo_rankinglist_activity activity) {
		this.activity = activity;
	}
}
