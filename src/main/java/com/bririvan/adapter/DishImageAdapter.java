/*
 * Binds a list of image URL strings to image cells of one fixed size. The constructor derives the
 * cell width and height from the screen size in ApiConfig. getView reuses rows through
 * DishViewHolder, resizes each image, and then either hands its URL to the shared ImageLoader or
 * shows a placeholder.
 */
package com.bririvan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bririvan.imageloader.ImageLoader;
import com.bririvan.life.activity.R;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;

import java.util.ArrayList;

/**
 * 类DishImageAdapter       
 */
public final class DishImageAdapter extends BaseAdapter {
	
	private Context context;
    /**
     * Elements are cast to String in getView, so the list must hold only strings or nulls.
     */
    private ArrayList dishes;
    private ImageLoader imageLoader;//图片加载对象
    private int itemWidth=0;
    private int itemHeight=0;
    
    public DishImageAdapter(ImageLoader loader, Context context, ArrayList dishes) {
		this.context = context;
		this.dishes = dishes;
		this.imageLoader = loader;
		// Sizes are computed once here. Example: screenWidth 1080 and 30 dp as 90 px give
		// (1080-90)/3 = 330.
		itemWidth = (ApiConfig.screenWidth-CommonUtils.dpToPx(this.context, 30.0F))/3;
		// Example: screenHeight 1920 gives 1920/7 = 274 px. Both sizes are read only once, so
		// later changes to ApiConfig's screen size do not reach this adapter.
		itemHeight = ApiConfig.screenHeight/7;
	}
    
    @Override
    public final int getCount() {
        return dishes.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the URL; getView reads dishes directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	DishViewHolder holder;
    	if(convertView==null){
    		// Inflated only when no recycled row is offered; the holder stored as the tag spares
    		// later findViewById calls.
    		convertView = LayoutInflater.from(context).inflate(R.layout.a_restaurantdetail_dishitem, null);
    		holder = new DishViewHolder(this);
    		holder.imageView = (ImageView)convertView.findViewById(R.id.a_detail_dish_pic);
    		convertView.setTag(holder);
    	}else{
    		holder = (DishViewHolder)convertView.getTag();
    	}
    	holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    	// Size is reapplied on every bind, so recycled rows keep the computed cell size.
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
    	holder.imageView.setLayoutParams(params);
    	
    	String imageUrl = (String)dishes.get(position);
    	// A null or empty URL shows the moren_small drawable, which also replaces any image a
    	// recycled row still carries.
    	if(imageUrl!=null && !imageUrl.equals("")){
    		imageLoader.display(imageUrl, holder.imageView);
    	}else{
    		holder.imageView.setImageResource(R.drawable.moren_small);
    	}
    	return convertView;
    }
}
