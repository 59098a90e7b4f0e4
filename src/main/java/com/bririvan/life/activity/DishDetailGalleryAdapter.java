/*
 * Feeds the dish detail gallery from the activity's dishes list. Each cell is an
 * a_dish_detail_galleryitem holding an image and a progress bar, sized to full width and a third
 * of the screen height. Loading is handed to a_recommended_dish_detail.loadDishImage with that
 * cell's views.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.model.AccountInfo;

final class DishDetailGalleryAdapter extends BaseAdapter
{
    final a_recommended_dish_detail activity;

    DishDetailGalleryAdapter(a_recommended_dish_detail dishdetailactivity)
    {
        super();
        activity = dishdetailactivity;
    }

    public final int getCount()
    {
        return activity.dishes.size();
    }

    public final Object getItem(int i)
    {
        // Returns the position itself, not the dish; callers that need the dish must read
        // activity.dishes.
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        GalleryItemHolder galleryitemholder;
        if(view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.a_dish_detail_galleryitem, null);
            galleryitemholder = new GalleryItemHolder(activity);
            galleryitemholder.image = (ImageView)view.findViewById(R.id.dishdetail_img);
            galleryitemholder.progressBar = (ProgressBar)view.findViewById(R.id.dishdetail_pb);
            view.setTag(galleryitemholder);
        } else
        {
            galleryitemholder = (GalleryItemHolder)view.getTag();
        }
        // Set on every call, recycled cells included. With integer division, a screenHeight of
        // 1920 gives a cell 640 pixels tall.
        view.setLayoutParams(new android.widget.Gallery.LayoutParams(android.widget.Gallery.LayoutParams.MATCH_PARENT, ApiConfig.screenHeight / 3));
        galleryitemholder.image.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        // Hands the dish at i, with this row's progress bar and image, to loadDishImage.
        a_recommended_dish_detail.loadDishImage(activity, (AccountInfo)activity.dishes.get(i), galleryitemholder.progressBar, galleryitemholder.image);
        return view;
    }
}
