package com.bririvan.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.bririvan.life.config.ApiConfig;

/**
 * 页面消息处理程序
 *
 */
final class ResearchHandler extends Handler {
    final e_research_activity activity;
    ResearchHandler(e_research_activity paramResearchActivity) {
        activity = paramResearchActivity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                // Already-loaded research is shown directly, without another request.
                if (this.activity.research != null) {
                    e_research_activity.showResearch(this.activity);
                    return;
                }
                // A nonzero loginUserId allows loading; zero falls through to screen 404 with
                // from=research and type=new.
                if (ApiConfig.loginUserId != 0) {
                    this.activity.loadResearch();
                    return;
                }
                Bundle localBundle = new Bundle();
                localBundle.putString("from", "research");
                localBundle.putString("type", "new");
                ActivityLauncher.startActivityById(this.activity.context, 404, localBundle);
                return;
            case 1:
                // A survey picked in the history list (obj = its id): load it by id.
                new ResearchDataCallback(this.activity, this.activity.context)
                        .execute(22, ApiConfig.loginUserId, (Integer) message.obj);
                return;
            // Other what values are ignored.
            default:
                break;
        }
    }
}
