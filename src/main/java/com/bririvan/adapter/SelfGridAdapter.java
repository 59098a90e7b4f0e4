/*
 * Shows the user's own channel names in a grid, with every cell using one background resource. The
 * constructor first removes the item named 摇一摇 from the given list, which is the caller's own list
 * object. getView then fills each recycled GridItemHolder with the channel name.
 */
package com.bririvan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.life.activity.R;
import com.bririvan.model.ChannelItem;

import java.util.List;

/**
 * 类SelfGridAdapter       
 */
public final class SelfGridAdapter extends BaseAdapter {

    private List items;
    private Context context;
    private int background;
    
    public SelfGridAdapter(Context context, List items, int background) {
		this.context = context;
		this.items = items;
		this.background = background;
		this.removeShakeItem();
	}
    
    /**
     * 我的频道中去掉摇一摇
     */
    private void removeShakeItem(){
    	// This placeholder is what gets passed to remove when nothing matches; when several items
    	// match, the last one found is used.
    	ChannelItem shakeChannel = new ChannelItem();
    	for(ChannelItem item: (List<ChannelItem>)this.items){
    		// equals is called on item.name, so an item with a null name throws
    		// NullPointerException.
    		if(item.name.equals("摇一摇")){
    			shakeChannel = item;
    		}
    	}
    	this.items.remove(shakeChannel);
    }
	
	@Override
	public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the ChannelItem; getView reads items directly.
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
    		 convertView = LayoutInflater.from(this.context).inflate(R.layout.d_selfgrid_item, null);
    		 holder = new GridItemHolder();
    		 holder.nameView = (TextView)convertView.findViewById(R.id.selfgridname);
    		 convertView.setTag(holder);
    	 }else{
    		 holder = (GridItemHolder)convertView.getTag();
    	 }
    	 // Set on every bind; background is the resource id given to the constructor.
    	 convertView.setBackgroundResource(this.background);
    	 holder.nameView.setText(item.name);
        return convertView;
    }
}
