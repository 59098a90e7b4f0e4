/*
 * The list and index are captured when the listener is built. Each click reads the list again and
 * hands the Article found there to the owner's openItem.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Opens the article at index in the stored list when clicked.
 */
final class ItemSelectClickListener2 implements View.OnClickListener {
  private final ArrayList items;
  private final int index;

  ItemSelectClickListener2(a_chihuo_main_activity activity, ArrayList items, int index) {
    this.owner = activity;
    this.items = items;
    this.index = index;
  }

  public void onClick(View button) {
    a_chihuo_main_activity.openItem(owner, ((Article)items.get(index)));
  }

  final a_chihuo_main_activity owner;

}
