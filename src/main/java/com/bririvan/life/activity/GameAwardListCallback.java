/*
 * Handles one page of the award round list. A matching response with items adds them to the
 * activity's list and updates the list with one footer text, while an empty or missing page passes
 * another footer text. A wrong type or null shows a request failure toast.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.InteractionListResponse;
import com.bririvan.task.DispatchTask;

final class GameAwardListCallback extends DispatchTask
{

    final b_channel_gameawardsqilist_activity activity;

    GameAwardListCallback(b_channel_gameawardsqilist_activity awardlistactivity, Context context)
    {
        super(context);
        activity = awardlistactivity;
    }

    protected final void onResult(Object obj, int i)
    {
        // No braces: the else belongs to the instanceof check, so a zero status skips everything,
        // the toast included.
        if(i != 0)
        if(obj != null && (obj instanceof InteractionListResponse))
        {
            obj = (InteractionListResponse)obj;
            if(obj != null)
            {
                if(((InteractionListResponse) (obj)).items != null && ((InteractionListResponse) (obj)).items.size() > 0)
                {
                    // Pages are appended. A null or empty page instead passes the other footer
                    // text to updateList.
                    activity.items.addAll(((InteractionListResponse) (obj)).items);
                    b_channel_gameawardsqilist_activity.updateList(activity, "\u67E5\u770B\u66F4\u591A");
                } else
                {
                    b_channel_gameawardsqilist_activity.updateList(activity, "\u4EB2\uFF0C\u5DF2\u7ECF\u5230\u6700\u5E95\u90E8\u4E86\uFF01");
                }
            }
        } else
        {
            activity.showToast("\u6570\u636E\u8BF7\u6C42\u5931\u8D25");
        }
    }
}
