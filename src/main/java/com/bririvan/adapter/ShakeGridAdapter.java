/*
 * Builds the channel grid with a shake cell inside it. The constructor inserts a ChannelItem named
 * 摇一摇 into the middle of the caller's list. getView draws position 4 as the shake cell: the icon
 * and name are hidden, and a centred shake layout gets a top margin that depends on screen
 * density. Every other position gets its colour from colors, its name, and a density-matched icon
 * loaded by ImageLoader. The inserted item lands at position 4 only when the list held 8 or 9
 * items.
 */
package com.bririvan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.imageloader.ImageLoader;
import com.bririvan.life.activity.R;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.ChannelItem;

import java.util.ArrayList;

/**
 * 类ShakeGridAdapter       
 */
public final class ShakeGridAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    private ImageLoader imageLoader;//图片加载对象
    /**
     * Colour strings for Color.parseColor, indexed by position, so the array must be long enough
     * for every non-shake position drawn.
     */
    private String[] colors;
    /**
     * Density level read once; cases 0, 1 and 2 choose the shake cell's top margin.
     */
    private int screenType;
    
    public ShakeGridAdapter(Context context, ImageLoader loader, ArrayList items, String[] colors) {
		this.context = context;
		this.imageLoader = loader;
		this.items = items;
		this.colors = colors;
        screenType = CommonUtils.getDensityLevel();
        //需要新加摇一摇的数据
		ChannelItem item = new ChannelItem();
		item.name = "摇一摇";
		// size/2 rounds down: 8 or 9 items put it at index 4, and 6 items put it at index 3.
		this.items.add(this.items.size()/2, item);
	}
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	 GridItemHolder holder;
    	 if(convertView == null){
    		 convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
    		 holder = new GridItemHolder();
    		 holder.nameView = (TextView)convertView.findViewById(R.id.name);
    		 holder.icon = (ImageView)convertView.findViewById(R.id.logo);
    		 holder.shakeLayout = (RelativeLayout)convertView.findViewById(R.id.shake);
    		 convertView.setTag(holder);
    	 }else{
    		 holder = (GridItemHolder)convertView.getTag();
    	 }
         //设置图标的大小
         int logoPadding = CommonUtils.dpToPx(this.context, 10.0F);
		 // Example: with padding 30 px and screenWidth 1080, width is (1080-30)/3 = 350.
		 int logoHeight = ApiConfig.screenHeight/5+logoPadding;
		 int logoWidth = (ApiConfig.screenWidth-logoPadding)/3;
		 // Example height: screenHeight 1920 with padding 30 gives 1920/5+30 = 414 px. Both sizes
		 // are recomputed on each bind.
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
		 holder.icon.setLayoutParams(params);
		 
         // The shake cell is chosen by this fixed index, not by the item's name.
         if (position == 4){
        	 // Resource 0 removes the background, so a recycled coloured cell turns transparent.
        	 convertView.setBackgroundResource(0);//背景设为透明
        	 holder.nameView.setVisibility(View.GONE);
        	 holder.icon.setVisibility(View.GONE);
        	 holder.shakeLayout.setVisibility(View.VISIBLE);
        	 RelativeLayout.LayoutParams shakeParams = new RelativeLayout.LayoutParams(
        			 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        	 shakeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        	 // Levels other than 0, 1 or 2 leave the top margin at zero.
        	 switch (screenType) {
				case 0:
					shakeParams.setMargins(0, CommonUtils.dpToPx(this.context, 20.0F), 0, 0);
					break;
				case 1:
					shakeParams.setMargins(0, CommonUtils.dpToPx(this.context, 30.0F), 0, 0);
					break;
				case 2:
					shakeParams.setMargins(0, CommonUtils.dpToPx(this.context, 40.0F), 0, 0);
					break;
	        }
			holder.shakeLayout.setLayoutParams(shakeParams);
        }else{
        	// Restores the visibility that a recycled shake cell may have hidden.
        	holder.nameView.setVisibility(View.VISIBLE);
        	holder.icon.setVisibility(View.VISIBLE);
        	holder.shakeLayout.setVisibility(View.GONE);
            //设置背景
        	convertView.setBackgroundColor(Color.parseColor(colors[position]));
        	//设置频道名称
    		holder.nameView.setText(((ChannelItem)items.get(position)).name);
    		//设置图标
    		String url = "";
    		ChannelItem item = (ChannelItem)items.get(position);
    		// Any level besides 0, 1 or 2 leaves url as the empty string passed to display.
    		switch (CommonUtils.getDensityLevel()) {
            case 0:
            	url = item.imageUrlLow;
            	break;
            case 1:
            	url = item.imageUrlMid;
            	break;
            case 2:
            	url = item.imageUrlHigh;
            	break;
		    }
    		//加载图片
    		imageLoader.display(url, holder.icon);
    		holder.shakeLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
