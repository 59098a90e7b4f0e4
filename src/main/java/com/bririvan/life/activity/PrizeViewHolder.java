/*
 * Caches the four text views of one prize row so PrizeAdapter can fill recycled rows without
 * looking the views up again.
 */
package com.bririvan.life.activity;

import android.widget.TextView;

/**
 * 奖品列表项的视图容器
 * <p>Title: PrizeViewHolder</p>
 */
final class PrizeViewHolder
{
	
  TextView nameView;
  TextView countView;
  TextView typeView;
  TextView unitView;
  
  final PrizeAdapter adapter;

  PrizeViewHolder(PrizeAdapter prizeAdapter)
  {
    this.adapter = prizeAdapter;
  }
}
