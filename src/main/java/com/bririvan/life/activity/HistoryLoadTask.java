/*
 * Callback for the history load. On a nonzero code it stores the result as the activity's
 * QuestionHistory and attaches a new HistoryListAdapter.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;
import com.bririvan.life.model.QuestionHistory;
import com.bririvan.task.DispatchTask;

/**
 * 历史纪录面板加载任务
 *
 */
final class HistoryLoadTask extends DispatchTask {
    final e_question_history_activity activity;
    HistoryLoadTask(e_question_history_activity paramHistoryActivity, Context paramContext) {
        super(paramContext);
        activity = paramHistoryActivity;
    }

    @Override
    protected final void onResult(Object paramObject, int paramInt) {
        // Code 0 leaves everything unchanged and shows no message; a null result with any other
        // code shows the failure toast.
        if (paramInt == 0) {
            return;
        }
        this.activity.history = ((QuestionHistory) paramObject);
        if (this.activity.history != null) {
            this.activity.listView.setAdapter(new HistoryListAdapter(this.activity));
        } else {
            Toast.makeText(this.appContext, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
