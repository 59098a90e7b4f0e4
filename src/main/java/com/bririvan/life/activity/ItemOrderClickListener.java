package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Hands the article at the stored position to shareItem, like the secondary listener. The list
 * is read on click, not copied.
 */
final class ItemOrderClickListener implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final ArrayList items;
  private final int position;

  ItemOrderClickListener(a_chihuo_main_activity paramActivity, ArrayList paramArrayList, int paramInt)
  {
    this.activity = paramActivity;
    this.items = paramArrayList;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
	  a_chihuo_main_activity.shareItem(this.activity, (Article)this.items.get(this.position));
  }
}
