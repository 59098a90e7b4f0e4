/*
 * Per-row cache of a list item's views. The adapter fills it once when it inflates a row and
 * stores it as the row's tag.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class ViewHolder {
    TextView hotelName;
    TextView distance;
    TextView address;
    TextView likeCount;
    TextView recommendedReason;
    ImageButton shareButton;
    ImageButton locationButton;
    ImageButton clockButton;
    ImageButton loveButton;
    View lineOne;
    View lineTwo;
    View lineThree;
    View lineFour;
    final c_search_resultlist_activity activity;

    ViewHolder(c_search_resultlist_activity activity) {
        this.activity = activity;
    }
}
