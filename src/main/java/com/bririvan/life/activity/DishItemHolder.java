/*
 * Holds one dish grid cell's name text and image, stored as the cell's tag by
 * DishesGridAdapter.getView.
 */
package com.bririvan.life.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class DishItemHolder
{

    TextView nameText;
    ImageView image;
    final a_recommended_dishes_activity activity;

    DishItemHolder(a_recommended_dishes_activity dishesactivity)
    {
        super();
        activity = dishesactivity;
    }
}
