/*
 * Feeds the search result screen's list from its results field, binding each article's title,
 * summary and publish date into recycled rows through ResultViewHolder.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.model.Article;
import com.bririvan.life.util.CommonUtils;

final class ResultListAdapter extends BaseAdapter {
	final a_chihuo_searchlistresult_activity activity;

	ResultListAdapter(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity) {
		this.activity=a_chihuo_searchlistresult_activity;
	}

	@Override
	public final int getCount() {
		// Reads the activity's current list on each call, so replacing results there changes what
		// the next notify shows.
		return this.activity.results.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the article; callers that need the article read results
		// directly.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ResultViewHolder holder;
		// A new row is inflated and its three text views are looked up once; recycled rows reuse
		// the holder stored in their tag.
		if (convertView == null) {
			holder = new ResultViewHolder(this.activity);
			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.a_searchresult_listitem, null);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.ranking_detail_title));
			holder.summaryView = ((TextView) convertView
					.findViewById(R.id.ranking_detail_summary));
			holder.dateView = ((TextView) convertView
					.findViewById(R.id.ranking_detail_published));
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView
					.getTag();
		}
		Article article = (Article) this.activity.results
				.get(position);
		holder.titleView.setText(article.title);
		holder.summaryView.setText(article.summary);
		holder.dateView.setText(CommonUtils.formatTimestamp(
				article.publishedAt, "yyyy-MM-dd"));
		// Alpha 120 of 255 leaves the row background about 47% opaque.
		convertView.getBackground().setAlpha(120);
		return convertView;
	}
}
