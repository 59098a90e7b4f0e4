package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Opens the article at the stored position through openItem. The list is kept by reference and
 * read on click, not at construction.
 */
final class ItemDetailClickListener2 implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final ArrayList items;
  private final int position;

  ItemDetailClickListener2(a_chihuo_main_activity paramActivity, ArrayList paramArrayList, int paramInt)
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
