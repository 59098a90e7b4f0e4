/*
 * Responds to a tap on a ranking row by taking the TravelPlan at the tapped position in the
 * activity's rankingItems and reading its count, which must be non-null.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.TravelPlan;

/**
 * 排行列表项点击
 * <p>Title: ReviewDetailItemClickListener</p>
 */
final class ReviewDetailItemClickListener
  implements AdapterView.OnItemClickListener
{
  ReviewDetailItemClickListener(b_channel_program_review_detail_activity activity)
  {
    this.activity = activity;
  }

  final b_channel_program_review_detail_activity activity;

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    ((TravelPlan)this.activity.rankingItems.get(position)).count.intValue();
  }
}
