/*
 * Runs the posted winners response: a non-null item list goes to showAwards on the callback's
 * activity, and a null one shows a toast.
 */
package com.bririvan.life.activity;

import com.bririvan.life.model.InteractionWinnersResponse;

final class GameAwardDetailRunnable
    implements Runnable
{

    final GameAwardDetailCallback callback;
    private final Object data;

    GameAwardDetailRunnable(GameAwardDetailCallback gameawarddetailcallback, Object obj)
    {
        super();
        callback = gameawarddetailcallback;
        data = obj;
    }

    public final void run()
    {
        // The cast holds because GameAwardDetailCallback posts this only after an instanceof
        // check. An empty list still counts as non-null.
        InteractionWinnersResponse response = (InteractionWinnersResponse)data;
        if(response.items != null)
        {
            b_channel_gameaward_detaillist_activity.showAwards(callback.activity, response.items);
        } else
        {
            callback.activity.showToast("\u4EB2\uFF0C\u5F53\u524D\u7F51\u7EDC\u4E0D\u4F73\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
        }
    }
}
