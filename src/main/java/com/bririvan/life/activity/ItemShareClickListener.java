package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Shares the article through shareItem. The article is taken from the list
 * at click time.
 */
final class ItemShareClickListener
  implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final ArrayList items;
  private final int position;

  ItemShareClickListener(a_chihuo_main_activity paramActivity, ArrayList paramArrayList, int paramInt)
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
