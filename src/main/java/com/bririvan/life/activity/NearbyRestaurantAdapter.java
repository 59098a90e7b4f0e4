/*
 * Grid adapter with one cell per entry of the activity's dataList. Each entry is a ResultList: its
 * message becomes the cell name, and the district field of its first Place is used as the image
 * URL. Cells are recycled through GridItemHolder tags. Images come from ApiConfig.imageCache,
 * either returned directly by loadAsync or delivered later to NearbyImageCallback, which finds the
 * cell again through the URL stored as the picture's tag.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.Place;
import com.bririvan.model.ResultList;

final class NearbyRestaurantAdapter extends BaseAdapter {
	final a_chihuo_otherdetail_activity activity;

	NearbyRestaurantAdapter(a_chihuo_otherdetail_activity activity) {
		this.activity = activity;
	}
	
	public int getCount() {
		return activity.dataList.size();
	}

	/**
	 * Returns the position itself, not the ResultList, so callers that need the data must read
	 * activity.dataList.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        // Views are inflated and looked up only for a new cell; a recycled cell gets its holder
        // back from the tag.
        if (convertView == null) {
        	holder = new GridItemHolder(activity);
            convertView = activity.getLayoutInflater().inflate(R.layout.a_nearbyrestaurant_griditem, null);
            holder.name = (TextView) convertView.findViewById(R.id.nearby_restaurant_name);
            holder.picture = (ImageView) convertView.findViewById(R.id.nearby_restaurant_pic);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        
        // The scale type is reset on every bind because a recycled cell may still have CENTER_CROP
        // from an image loaded earlier; the size comes from the activity's itemWidth and
        // itemHeight.
        holder.picture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.picture.setLayoutParams(new RelativeLayout.LayoutParams(activity.itemWidth, activity.itemHeight));
        
        // get data and set views
        ResultList list = (ResultList) activity.dataList.get(position);
        holder.name.setText(list.message);
        // Clearing the tag first stops a pending callback for this cell's old URL from matching
        // it. When the entry has no items, the tag stays null and the placeholder remains.
        holder.picture.setTag(null);
        holder.picture.setImageResource(R.drawable.moren_small);
        
        if (list.items != null && list.items.size() > 0) {
        	Place px = (Place) list.items.get(0);
        	String sxx = px.district;
        	// The tag is set even when the URL is blank, so the tag always reflects this entry's
        	// URL.
        	holder.picture.setTag(sxx);
        	if (!CommonUtils.isBlank(sxx)) {
        		Bitmap bx = ApiConfig.imageCache.loadAsync(activity.context,
        				sxx, new NearbyImageCallback(this));
        		// A non-null return is shown at once with the same cropping and padding that
        		// NearbyImageCallback applies.
        		if (bx != null) {
        			holder.picture.setPadding(0, 0, 0, 0);
        			holder.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        			holder.picture.setImageBitmap(bx);
        		}
        	}
        }
        
		return convertView;
	}
}
