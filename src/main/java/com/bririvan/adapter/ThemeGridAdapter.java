/*
 * Shows theme channels in a grid of coloured cells, each with a name and an icon. getView sizes
 * each cell to a tenth of the screen height, tags the icon with its URL and asks the shared
 * ImageCache for the bitmap. A bitmap returned at once is shown directly. ThemeImageCallback uses
 * the tag to find the icon in gridView when a bitmap arrives later. The constructor only makes
 * sure ApiConfig.imageCache exists.
 */
package com.bririvan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.life.activity.R;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ImageCache;
import com.bririvan.model.ChannelItem;

import java.util.List;

/**
 * 类ThemeGridAdapter       
 */
public final class ThemeGridAdapter extends BaseAdapter {
	
	private Context context;
    private List items;
    private String[] colors;
    /**
     * Package-visible for ThemeImageCallback, which searches this grid for the icon tagged with a
     * URL.
     */
    MyGridView gridView;
    
    public ThemeGridAdapter(Context context, List items, String[] colors, MyGridView grid) {
		this.context = context;
		this.items = items;
		this.colors = colors;
		this.gridView = grid;
		// Shared cache in ApiConfig.imageCache; the first adapter creates it, later ones reuse it.
		if(ApiConfig.imageCache==null){
			ApiConfig.imageCache = new ImageCache();//加载图片的缓存对象（单例）
		}
	}
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the ChannelItem.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	ChannelItem item = (ChannelItem) items.get(position);
    	GridItemHolder holder;
    	if(convertView == null){
    		convertView = LayoutInflater.from(context).inflate(R.layout.theme_grid_item, null);
    		holder = new GridItemHolder();
    		holder.nameView = (TextView)convertView.findViewById(R.id.addplanitemname);
    		holder.checkedIcon = (ImageView)convertView.findViewById(R.id.addplanitemchecked);
    		holder.icon = (ImageView)convertView.findViewById(R.id.addplanitemicon);
    		convertView.setTag(holder);
    	}else{
    		holder = (GridItemHolder)convertView.getTag();
    	}
    	// Row height is screenHeight/10, reapplied each bind; e.g. 1920 gives 192 px.
    	int h = ApiConfig.screenHeight/10;
    	AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h);
    	convertView.setLayoutParams(params);
    	// colors must have an entry for every position; each string goes to Color.parseColor.
    	convertView.setBackgroundColor(Color.parseColor(colors[position]));
    	holder.nameView.setText(item.name);
    	item = (ChannelItem)items.get(position);
    	String url = "";
    	switch (CommonUtils.getDensityLevel()) {
            case 0:
            	url = item.imageUrl;
            	break;
            case 1:
            	url = item.imageUrl;
            	break;
            case 2:
            	url = item.imageUrlAlt;
            	break;
        }
    	url = item.imageUrl;//最终统一使用imageUrl
		// The tag links this icon to its URL so a later callback can find it. On a recycled row
		// the tag replaces the old URL, so a late bitmap for that old URL no longer finds this
		// view.
		holder.icon.setTag(url);
		// Cleared first so a recycled row does not show the previous item's picture while loading.
		holder.icon.setImageBitmap(null);
		// A null or empty URL skips loading and leaves the icon blank.
		if(url!=null && !"".equals(url)){
			Bitmap pic = ApiConfig.imageCache.loadAsync(this.context, url, new ThemeImageCallback(this));
			if(pic != null){
				holder.icon.setImageBitmap(pic);
    	    }
		}
        return convertView;
    }
}
