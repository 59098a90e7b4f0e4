/*
 * On click, casts the element at the stored index of the captured list to Article and passes it to
 * a_chihuo_main_activity.openItem. The index is checked only by ArrayList.get at click time.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class ItemDetailClickListener3 implements View.OnClickListener {
  private final ArrayList items;
  private final int index;

  ItemDetailClickListener3(a_chihuo_main_activity activity, ArrayList items, int index) {
    this.owner = activity;
    this.items = items;
    this.index = index;
  }

  public void onClick(View button) {
    a_chihuo_main_activity.openItem(owner, ((Article)items.get(index)));
  }

  final a_chihuo_main_activity owner;

}
