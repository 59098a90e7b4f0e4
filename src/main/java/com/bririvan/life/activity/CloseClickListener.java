/*
 * Closes the recommended dishes activity with finish() on any click of the view it is attached to.
 */
package com.bririvan.life.activity;

import android.view.View;

final class CloseClickListener
    implements android.view.View.OnClickListener
{
    final a_recommended_dishes_activity activity;

    CloseClickListener(a_recommended_dishes_activity dishesactivity)
    {
        super();
        activity = dishesactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
