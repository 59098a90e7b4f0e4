/*
 * Receives the award winners request result. For a winners response it posts
 * GameAwardDetailRunnable to AppStore's handler to show the result; anything else gets a network
 * toast.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.InteractionWinnersResponse;
import com.bririvan.task.DispatchTask;

final class GameAwardDetailCallback extends DispatchTask
{

    final b_channel_gameaward_detaillist_activity activity;

    GameAwardDetailCallback(b_channel_gameaward_detaillist_activity detaillistactivity, Context context)
    {
        super(context);
        activity = detaillistactivity;
    }

    protected final void onResult(Object obj, int i)
    {
        // Only status 1 is handled; every other status is ignored without a message.
        if(i == 1)
        {
            if(obj != null && (obj instanceof InteractionWinnersResponse))
            {
                com.jalnedor.kiri.appstore.AppStore.getHandler().post(new GameAwardDetailRunnable(this, obj));
            } else
            {
                activity.showToast("\u4EB2\uFF0C\u5F53\u524D\u7F51\u7EDC\u4E0D\u4F73\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
            }
        }
    }
}
