/*
 * Shows a loaded dish image in the grid cell whose tag equals the URL, skipping null bitmaps and
 * cells recycled to another URL.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bririvan.life.util.BitmapCallback;

final class DishImageCallback2 implements BitmapCallback
{

    DishImageCallback2(DishesGridAdapter discgridadapter)
    {
        super();
        adapter = discgridadapter;
    }

    public final void onBitmapLoaded(Bitmap bitmap, String s)
    {
        if(bitmap != null)
        {
            ImageView view = (ImageView)adapter.activity.gridView.findViewWithTag(s);
            if(view != null)
            {
                // Drops the placeholder padding and switches to CENTER_CROP, matching the
                // cached-bitmap branch of DishesGridAdapter.getView.
                view.setPadding(0, 0, 0, 0);
                view.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                view.setImageBitmap(bitmap);
            }
        }
    }

    final DishesGridAdapter adapter;
}
