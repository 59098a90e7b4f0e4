/*
 * Closes the search list activity with finish() on any click of the view it is attached to.
 */
package com.bririvan.life.activity;

import android.view.View;

final class BackClickListener3
    implements android.view.View.OnClickListener
{
    final a_search_list_activity activity;

    BackClickListener3(a_search_list_activity searchlistactivity)
    {
        super();
        activity = searchlistactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
