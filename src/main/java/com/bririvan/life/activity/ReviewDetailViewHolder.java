/*
 * Caches the rank and name text views of one ranking row so ReviewDetailAdapter can refill
 * recycled rows.
 */
package com.bririvan.life.activity;

import android.widget.TextView;

/** 节目回看详情
 * <p>Title: ReviewDetailViewHolder</p>
 */
final class ReviewDetailViewHolder {

  ReviewDetailViewHolder(b_channel_program_review_detail_activity activity)
  {
    this.activity = activity;
  }

  TextView nameView;
  final b_channel_program_review_detail_activity activity;
	TextView positionView;
}
