/*
 * Handles the reply to a request for an article's ranking data. A list opens screen 101 with the
 * article's title, summary and the list, and null shows a toast.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.bririvan.model.Article;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

final class OpenRankingTask extends DispatchTask {
	final a_chihuo_searchlistresult_activity activity;

	private final Article article;

	OpenRankingTask(a_chihuo_searchlistresult_activity activity,
			Context context, Article article) {
		super(context);
		this.activity = activity;

		this.article = article;
	}

	@Override
	protected final void onResult(Object result,
			int status) {
		// Status 0 ends handling with neither a screen change nor a toast.
		if(status==0)return;
		
		// The result must be an ArrayList or null; any other type throws here.
		ArrayList rankingList = (ArrayList) result;
		if (rankingList != null) {
			Bundle bundle = new Bundle();
			bundle.putString("title", this.article.title);
			bundle.putString("summary", this.article.summary);
			bundle.putSerializable("rankingdata", rankingList);
			ActivityLauncher.startActivityById(this.activity,
					101, bundle);
		} else {
			// A null list only shows a toast.
			Toast.makeText(this.appContext,
					"获取数据失败，请稍后再试！", 0).show();
		}
	}

}
