/*
 * Lists the review detail activity's rankingItems as rows of item_review_detail, each showing a
 * one-based rank and the item's coverUrl text, and reuses rows through ReviewDetailViewHolder.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.model.TravelPlan;

/**
 * 节目排行列表适配器
 * <p>Title: ReviewDetailAdapter</p>
 */
final class ReviewDetailAdapter
  extends BaseAdapter
{
  ReviewDetailAdapter(b_channel_program_review_detail_activity activity)
  {
    this.activity = activity;
  }

  final b_channel_program_review_detail_activity activity;

  @Override
  public final int getCount()
  {
    // rankingItems is read from the activity on each call, and ReviewDetailCallback replaces it
    // before notifyDataSetChanged, so it must be non-null whenever the list asks for its count.
    return this.activity.rankingItems.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // Returns the position boxed as an Integer rather than the ranking item.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
	ReviewDetailViewHolder holder;
    if (convertView == null){
      holder = new ReviewDetailViewHolder(this.activity);
      // The row is inflated with a null parent, and its two text views are looked up once and kept
      // in the tag.
      convertView = this.activity.inflater.inflate(R.layout.item_review_detail, null);
      holder.positionView = ((TextView)convertView.findViewById(R.id.txt_position));
      holder.nameView = ((TextView)convertView.findViewById(R.id.txt_name));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ReviewDetailViewHolder)convertView.getTag();
    }
    // The rank is the position plus one, so row 0 shows 1.
    holder.positionView.setText("" + (position + 1));

    String str = ((TravelPlan)this.activity.rankingItems.get(position)).coverUrl;
    holder.nameView.setText(str);
    return convertView;
  }
}
