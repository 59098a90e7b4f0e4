/*
 * Handles the result of a survey submission. A non-null AnswerSubmit marks the research as
 * answered and shows a success toast; a null one shows a network toast, and code 0 returns with no
 * change.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;
import com.bririvan.life.model.AnswerSubmit;
import com.bririvan.task.DispatchTask;

/**
 * 提交回调
 *
 */
final class ResearchSubmitCallback extends DispatchTask {
	
	final e_research_activity activity;
	ResearchSubmitCallback(e_research_activity paramResearchActivity, Context context) {
		super(context);
		activity = paramResearchActivity;
	}

    @Override
    protected final void onResult(Object paramObject, int paramInt) {
        if (paramInt == 0) {
            return;
        }
        AnswerSubmit localAnswerSubmit = (AnswerSubmit) paramObject;
        if (localAnswerSubmit != null) {
            // Once isAnswer is true, ResearchSubmitClickListener stops sending further submissions
            // for this survey.
            this.activity.research.isAnswer = true;
            Toast.makeText(this.appContext, "提交成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.appContext, "亲，网络不给力啊", Toast.LENGTH_SHORT).show();
        }
	}
}
