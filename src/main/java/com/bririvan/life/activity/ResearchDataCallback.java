/*
 * Receives the loaded survey for e_research_activity. Either result shape becomes a
 * QuestionAnswer, an extra 其他 option is appended, and showResearch renders it; a null result shows
 * emptyText instead.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;
import com.bririvan.life.model.InvestigateFetcher;
import com.bririvan.life.model.QuestionAnswer;
import com.bririvan.model.PairBean;
import com.bririvan.task.DispatchTask;

/**
 * 数据回调
 *
 */
final class ResearchDataCallback extends DispatchTask {
	final e_research_activity activity;
	ResearchDataCallback(e_research_activity paramResearchActivity, Context context) {
		super(context);
		activity = paramResearchActivity;
	}

	@Override
	protected final void onResult(Object obj, int code) {
		if (code == 0) {
			return;
		}
        if (obj instanceof InvestigateFetcher) {
            // Code 22 (a survey picked in the history list) answers in its own shape.
            InvestigateFetcher picked = (InvestigateFetcher) obj;
            // The picked survey's fields move into a QuestionAnswer so the rest of the method
            // handles one type; content refers to the same options list.
            QuestionAnswer research = new QuestionAnswer();
            research.answerId = picked.investigateId;
            research.title = picked.title;
            research.isAnswer = picked.answered;
            research.content = picked.options;
            obj = research;
        }
        this.activity.research = ((QuestionAnswer)obj);
        if (this.activity.research != null) {
            PairBean otherBean = new PairBean();
            // The new option's id equals the old size, so with three options it gets id 3 at index
            // 3. That last slot is the one the adapter and check listeners tie to answerEdit.
            otherBean.id = this.activity.research.content.size();
            otherBean.name = "其他";
            this.activity.research.content.add(this.activity.research.content.size(), otherBean);
            e_research_activity.showResearch(this.activity);
		}else{
            this.activity.emptyText.setVisibility(View.VISIBLE);
		}
	}
}
