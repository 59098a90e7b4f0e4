/*
 * Feeds the history screen's list from activity.history.items, read as DetailInfo. getView reuses
 * recycled rows through a HistoryItemHolder kept in the row tag, then writes four item fields into
 * its text views.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.model.DetailInfo;

/**
 * 历史纪录面板适配器
 *
 */
final class HistoryListAdapter extends BaseAdapter {
    final e_question_history_activity activity;
    HistoryListAdapter(e_question_history_activity paramHistoryActivity) {
        activity = paramHistoryActivity;
    }

	/**
	 * Reads the size from the activity's history each time, so history must be set before this
	 * adapter is attached; HistoryLoadTask attaches it only after a non-null result.
	 */
	public final int getCount() {
        return activity.history.items.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View contentView, ViewGroup parent) {
		HistoryItemHolder holder;
		// A null view means there is no row to recycle, so the layout is inflated and its views
		// are looked up once.
		if (contentView == null) {
			holder = new HistoryItemHolder(activity);
            contentView = activity.inflater.inflate(R.layout.item_question_history, null);
            holder.titleView = ((TextView) contentView.findViewById(R.id.txt_name));
            holder.questionView = ((TextView) contentView.findViewById(R.id.txt_question));
            holder.answerView = ((TextView) contentView.findViewById(R.id.txt_answer));
            holder.winnerView = ((TextView) contentView.findViewById(R.id.txt_winner));
            contentView.setTag(holder);
		} else {
			holder = (HistoryItemHolder)contentView.getTag();
		}
        DetailInfo item = (DetailInfo) this.activity.history.items.get(position);
        // item.count fills the 第…期 template, so a count of 12 shows 第12期.
        holder.titleView.setText("第" + item.count + "期");
        holder.questionView.setText(item.summary);
        holder.answerView.setText(item.title);
        holder.winnerView.setText(item.subtitle);		
		return contentView;
	}
}
