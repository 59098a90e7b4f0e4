/*
 * Holds the search list activity given at construction and passes it to the static
 * a_search_list_activity.search.
 */
package com.bririvan.life.activity;

import android.view.View;

/**
 * Any click runs search on the search list activity.
 */
final class SearchButtonClickListener
    implements android.view.View.OnClickListener
{
    final a_search_list_activity activity;

    SearchButtonClickListener(a_search_list_activity searchlistactivity)
    {
        super();
        activity = searchlistactivity;
    }

    public final void onClick(View view)
    {
        a_search_list_activity.search(activity);
    }
}
