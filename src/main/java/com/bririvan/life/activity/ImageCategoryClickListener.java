package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageView;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Passes the image view, both indices and the article at itemIndex to toggleLove. groupIndex plays
 * no part in the lookup, which happens on click.
 */
final class ImageCategoryClickListener
  implements View.OnClickListener
{
  final a_chihuo_main_activity activity;
  private final ImageView imageView;
  private final int groupIndex;
  private final int itemIndex;
  private final ArrayList items;

  ImageCategoryClickListener(a_chihuo_main_activity paramActivity, ImageView paramImageView, int paramInt1, int paramInt2, ArrayList paramArrayList)
  {
    this.activity = paramActivity;
    this.imageView = paramImageView;
    this.groupIndex = paramInt1;
    this.itemIndex = paramInt2;
    this.items = paramArrayList;
  }

  @Override
  public final void onClick(View paramView)
  {
	  a_chihuo_main_activity.toggleLove(this.activity, this.imageView, this.groupIndex, this.itemIndex, (Article)this.items.get(this.itemIndex));
  }
}
