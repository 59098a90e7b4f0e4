package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageView;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Adds or removes the article at itemIndex from favourites, passing the tapped image and both indices through.
 */
final class ImageItemClickListener22 implements View.OnClickListener {

  private final int itemIndex;
  private final ArrayList items;
  private final ImageView imageView;
  private final int index;

  ImageItemClickListener22(a_chihuo_main_activity activity, ImageView imageView, int index, int itemIndex, ArrayList items) {
    this.owner = activity;
    this.imageView = imageView;
    this.index = index;
    this.itemIndex = itemIndex;
    this.items = items;
  }

  public void onClick(View button) {
    // items must still hold an Article at itemIndex when tapped; a shorter list throws
    // IndexOutOfBoundsException.
    a_chihuo_main_activity.toggleLove(owner, imageView, index, itemIndex, ((Article)items.get(itemIndex)));
  }

  final a_chihuo_main_activity owner;

}
