/*
 * Holds one gallery cell's image and progress bar, kept as the cell's tag by
 * DishDetailGalleryAdapter.getView.
 */
package com.bririvan.life.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class GalleryItemHolder
{

    ImageView image;
    ProgressBar progressBar;
    final a_recommended_dish_detail activity;

    GalleryItemHolder(a_recommended_dish_detail dishdetailactivity)
    {
        super();
        activity = dishdetailactivity;
    }
}
