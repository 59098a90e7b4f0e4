/*
 * Opens the type list for an item tapped in tasteList, the list that ThemeListCallback also gave
 * to tasteGrid's adapter.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ChannelItem;

final class SearchRecentItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final a_search_list_activity activity;

    SearchRecentItemClickListener(a_search_list_activity searchlistactivity)
    {
        super();
        activity = searchlistactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        a_search_list_activity searchlistactivity = activity;
        // Appending to an empty string turns the id into text; for example, id 42 becomes "42".
        String s = (new StringBuilder()).append("").append(((ChannelItem)activity.tasteList.get(i)).id).toString();
        a_search_list_activity.openTypeList(searchlistactivity, s, ((ChannelItem)activity.tasteList.get(i)).name);
    }
}
