/*
 * Shows the list activity's resultList as rows and reads that list live on each call, so the count
 * and rows follow whatever the activity and its callbacks append. getView inflates a row only when
 * no recycled view is offered and caches its child views in a ViewHolder tag. On every bind it
 * then restyles the divider lines, fills the name, address, like count and distance label,
 * alternates the row tint, and attaches new click listeners for favourite, comment, group dinner
 * and share.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bririvan.model.TravelPlan;

final class RestaurantListAdapter extends BaseAdapter {
    final c_search_resultlist_activity activity;

    RestaurantListAdapter(c_search_resultlist_activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.resultList.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        // Returns the position itself, not the plan, so callers must look the plan up in
        // resultList.
        return paramInt;
    }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root element's layout params are not applied.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.c_find_taozui_listitem, null);
            localViewHolder = new ViewHolder(this.activity);
            localViewHolder.lineOne = convertView.findViewById(R.id.c_listitem_line1);
            localViewHolder.lineTwo = convertView.findViewById(R.id.c_listitem_line2);
            localViewHolder.lineThree = convertView.findViewById(R.id.c_listitem_line3);
            localViewHolder.lineFour = convertView.findViewById(R.id.c_listitem_line4);
            localViewHolder.hotelName = (TextView) convertView.findViewById(R.id.hotel_name);
            localViewHolder.distance = (TextView) convertView.findViewById(R.id.hotel_distance);
            localViewHolder.address = (TextView) convertView.findViewById(R.id.hotel_address);
            localViewHolder.likeCount = (TextView) convertView.findViewById(R.id.find_taozui_likecount);
            localViewHolder.recommendedReason = (TextView) convertView.findViewById(R.id.recommended_reason);
            localViewHolder.shareButton = ((ImageButton) convertView.findViewById(R.id.find_taozui_share));
            localViewHolder.locationButton = ((ImageButton) convertView.findViewById(R.id.find_taozui_loc));
            localViewHolder.clockButton = ((ImageButton) convertView.findViewById(R.id.find_taozui_clock));
            localViewHolder.loveButton = ((ImageButton) convertView.findViewById(R.id.find_taozui_love));
            // The tag lets a recycled view skip the findViewById lookups on later binds.
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) convertView.getTag();

        }
        // -1 is opaque white and -16777216 opaque black; alpha 51 of 255 leaves the white lines at
        // about 20 percent opacity.
        localViewHolder.lineOne.setBackgroundColor(-1);
        localViewHolder.lineOne.getBackground().setAlpha(51);
        localViewHolder.lineTwo.setBackgroundColor(-16777216);
        localViewHolder.lineThree.setBackgroundColor(-1);
        localViewHolder.lineThree.getBackground().setAlpha(51);
        localViewHolder.lineFour.setBackgroundColor(-16777216);

        final TravelPlan restaurant = activity.resultList.get(position);
        // Both branches set the heart, so a recycled row never shows the previous plan's state.
        if (restaurant.isPublic)
            localViewHolder.loveButton.setBackgroundResource(R.drawable.love_on);
        else
            localViewHolder.loveButton.setBackgroundResource(R.drawable.love);

        localViewHolder.hotelName.setText(((TravelPlan) restaurant).title);
        localViewHolder.address.setText(restaurant.description);
        localViewHolder.likeCount.setText(restaurant.level.toString());
        // endDate is treated as kilometres in text form and truncated to whole metres, so "0.4567"
        // gives 456; text that is not a number throws NumberFormatException.
        int i = (int) (1000.0D * Double.parseDouble((String) restaurant.endDate));

        if (i < 1000) {
            localViewHolder.distance.setText(new StringBuilder(String.valueOf(i)).append("m").toString());
        } else {
            // keep one decimal place
            String s2 = Double.toString(i / 1000.0);
            // This cuts rather than rounds: 1567 gives "1.567" and then "1.5", and 2000 gives
            // "2.0".
            String s3 = s2.substring(0, 2 + s2.indexOf("."));
            localViewHolder.distance.setText(s3 + "km");
        }

        // Even rows get a translucent purple tint and odd rows are reset to transparent, which
        // recycled views need.
        if (position % 2 == 0)
            convertView.setBackgroundColor(Color.argb(90, 167, 71, 191));
        else
            convertView.setBackgroundColor(0);

        // New listeners are made on each bind so that each one captures this row's plan and
        // position.
        localViewHolder.loveButton.setOnClickListener(new FavoriteClickListener3(this, restaurant, position));
        localViewHolder.locationButton.setOnClickListener(new CommentClickListener(this, restaurant));
        localViewHolder.clockButton.setOnClickListener(new GroupDinnerClickListener2(this, restaurant));
        localViewHolder.shareButton.setOnClickListener(new ShareClickListener2(this, restaurant));
        return convertView;
    }
}
