/*
 * Handles the reply to a load-more request on the search result screen: it appends the returned
 * page to the shown results and restores the load-more button.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;

import com.bririvan.life.model.SearchResultPage;
import com.bririvan.model.Article;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

final class LoadMoreTask extends DispatchTask {
	final RetryClickListener owner;

	
	LoadMoreTask(RetryClickListener owner, Context context)
	{
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onResult(Object result, int status) {
		// Status 0 returns at once and leaves the button and the loading layout untouched.
		if(status==0)return;
		SearchResultPage resultPage = (SearchResultPage) result;
		if (resultPage != null) {
			this.owner.activity.loadMoreButton.setText("更多...");
			this.owner.activity.loadMoreButton.setVisibility(View.VISIBLE);
			this.owner.activity.loadingLayout.setVisibility(View.GONE);
			ArrayList articles = resultPage.items;
			for (int i = 0; i < articles.size(); i++)
				this.owner.activity.results.add((Article) articles.get(i));
			this.owner.activity.adapter.notifyDataSetChanged();
			// A short page means there are no more results. With pageSize 10, a reply of 7 items
			// sends message 1 and leaves page as it is, while exactly 10 items advances page for
			// the next request.
			if (articles.size() != this.owner.activity.pageSize) {
				this.owner.activity.handler.sendEmptyMessage(1);
			} else
				owner.activity.page += 1;
		} else {
			owner.activity.loadMoreButton.setText("加载失败，点击重试");
			this.owner.activity.loadMoreButton.setVisibility(View.VISIBLE);
			this.owner.activity.loadingLayout.setVisibility(View.GONE);
		}
	}

}
