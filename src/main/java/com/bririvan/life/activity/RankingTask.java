/*
 * Handles the ranking reply for one article. finishRequest is called first whatever the code. A
 * non-null list then opens screen 101 with the article's title and summary and the list, while a
 * null list shows a failure toast.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.bririvan.model.Article;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

final class RankingTask extends DispatchTask {
    final a_chihuo_main_activity activity;
    private final Article article;
    RankingTask(a_chihuo_main_activity activity, Context context, Article article) {
        super(context);
        this.activity = activity;
        this.article = article;
    }
    @Override
    protected final void onResult(Object result, int code) {
        a_chihuo_main_activity.finishRequest(activity, false);
        // A zero code does nothing beyond the finishRequest call above.
        if (code != 0) {
            ArrayList dataList = (ArrayList)result;
            if (dataList != null) {
                Bundle data = new Bundle();
                data.putString("title", article.title);
                data.putString("summary", article.summary);
                data.putSerializable("rankingdata", dataList);
                ActivityLauncher.startActivityById(activity, 101, data);
            } else {
                Toast.makeText(this.appContext, "获取数据失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
