/*
 * Fills the recommended dishes grid: each cell shows a dish's link text and an image loaded
 * through activity.imageLoader. Every call first resets the image to a padded, CENTER_INSIDE
 * placeholder sized columnWidth by imageHeight, tags it with the URL and then asks for the bitmap.
 * DishImageCallback2 finds the cell by that tag when the image arrives.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.AccountInfo;

final class DishesGridAdapter extends BaseAdapter
{

    final a_recommended_dishes_activity activity;

    DishesGridAdapter(a_recommended_dishes_activity dishesactivity)
    {
        super();
        activity = dishesactivity;
    }

    public final int getCount()
    {
        return activity.dishList.size();
    }

    public final Object getItem(int i)
    {
        // Like the gallery adapter, returns the position rather than the dish.
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        DishItemHolder dishitemholder;
        if(view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.a_dishes_griditem, null);
            dishitemholder = new DishItemHolder(activity);
            dishitemholder.nameText = (TextView)view.findViewById(R.id.dish_name);
            dishitemholder.image = (ImageView)view.findViewById(R.id.dish_pic);
            view.setTag(dishitemholder);
        } else
        {
            dishitemholder = (DishItemHolder)view.getTag();
        }
        // These resets also run on recycled cells, undoing the zero padding and CENTER_CROP that a
        // previous bitmap left behind.
        dishitemholder.image.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        dishitemholder.image.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(activity.columnWidth, activity.imageHeight));
        AccountInfo accountinfo = (AccountInfo)activity.dishList.get(i);
        dishitemholder.nameText.setText(accountinfo.link);
        // URLs come from imageUrls at the same index as dishList, so the two lists must stay
        // aligned.
        String s = (String)activity.imageUrls.get(i);
        dishitemholder.image.setPadding(activity.padding, activity.padding, activity.padding, activity.padding);
        dishitemholder.image.setImageResource(R.drawable.moren_small);
        dishitemholder.image.setTag(s);
        // A blank URL skips loading and leaves the placeholder showing.
        if(!CommonUtils.isBlank(s))
        {
            Bitmap bitmap = activity.imageLoader.loadAsync(activity.context, s, new DishImageCallback2(this));
            if(bitmap != null)
            {
                dishitemholder.image.setPadding(0, 0, 0, 0);
                dishitemholder.image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                dishitemholder.image.setImageBitmap(bitmap);
            }
        }
        return view;
    }
}
