/*
 * Takes the recommended food list result and stores its foods as the activity's dishList. When
 * that list is non-null, it is passed to collectImageUrls and the grid is refreshed.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.RecommendFoodList;
import com.bririvan.task.DispatchTask;

final class RecommendedDishesCallback extends DispatchTask
{

    final a_recommended_dishes_activity activity;

    RecommendedDishesCallback(a_recommended_dishes_activity dishesactivity, Context context)
    {
        super(context);
        activity = dishesactivity;
    }

    protected final void onResult(Object obj, int i)
    {
        // A zero status or a null result changes nothing.
        if(i != 0)
        {
            RecommendFoodList recommendfoodlist = (RecommendFoodList)obj;
            if(recommendfoodlist != null)
            {
                activity.dishList = recommendfoodlist.foods;
                // dishList is assigned before this check, so null foods leave dishList null with
                // no refresh requested.
                if(activity.dishList != null)
                {
                    // collectImageUrls runs before notifyDataSetChanged, so the grid redraws only after
                    // it returns.
                    a_recommended_dishes_activity.collectImageUrls(activity, activity.dishList);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
