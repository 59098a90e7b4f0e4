/*
 * On a successful rank request, hands the UserRankFetcher to activity 213 through
 * ActivityLauncher, in a Bundle under rank_data; otherwise shows a request failure toast.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;

import com.bririvan.life.model.UserRankFetcher;
import com.bririvan.task.DispatchTask;

final class GameRankCallback extends DispatchTask
{

    final b_channel_gamemain_activity activity;

    GameRankCallback(b_channel_gamemain_activity gamemainactivity, Context context)
    {
        super(context);
        activity = gamemainactivity;
    }

    protected final void onResult(Object obj, int i)
    {
        if(i != 0)
        {
            // instanceof is false for null, so a null result with a nonzero status reaches the
            // toast. Using putSerializable also means UserRankFetcher must be Serializable.
            if(obj instanceof UserRankFetcher)
            {
                UserRankFetcher rankdata = (UserRankFetcher)obj;
                if(rankdata != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("rank_data", rankdata);
                    ActivityLauncher.startActivityById(activity, 213, bundle);
                }
            } else
            {
                activity.showToast("\u6570\u636E\u8BF7\u6C42\u5931\u8D25");
            }
        }
    }
}
