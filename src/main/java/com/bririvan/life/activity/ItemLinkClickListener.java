package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Same target as the detail listeners, openItem, with the article read from the list
 * on click.
 */
final class ItemLinkClickListener implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final ArrayList items;
  private final int position;

  ItemLinkClickListener(a_chihuo_main_activity paramActivity, ArrayList paramArrayList, int paramInt)
  {
    this.activity = paramActivity;
    this.items = paramArrayList;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
	  a_chihuo_main_activity.openItem(this.activity, (Article)this.items.get(this.position));
  }
}
