/*
 * Lists activity.research.content as checkable rows. Each bind sets the text, installs fresh click
 * listeners for the current position and draws the check state from activity.checked, which needs
 * at least as many slots as content has entries.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

/**
 * 问题列表适配器
 *
 */
final class ResearchListAdapter extends BaseAdapter {
    final e_research_activity activity;
    ResearchListAdapter(e_research_activity paramResearchActivity) {
        activity = paramResearchActivity;
    }

	public final int getCount() {
        return activity.research.content.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View contentView, ViewGroup parent) {
		ResearchItemHolder holder;
		if (contentView == null) {
			holder = new ResearchItemHolder(activity);
            contentView = activity.inflater.inflate(R.layout.item_research, null);
            holder.chooseText = ((TextView) contentView.findViewById(R.id.txt_choose));
            holder.chooseButton = ((Button) contentView.findViewById(R.id.btn_choose));
            contentView.setTag(holder);
		} else {
			holder = (ResearchItemHolder)contentView.getTag();
		}
        holder.chooseText.setText(this.activity.research.content.get(position).name);
        // New listeners are made on each bind because a recycled row moves to another position;
        // the old ones would toggle the option they were built for.
        holder.chooseButton.setOnClickListener(new ResearchItemCheckListener(this, position, holder));
        holder.chooseText.setOnClickListener(new ResearchItemTextClickListener(this, position, holder));
        // only the last ("other") item controls the answer input
        boolean isLast = position == this.activity.research.content.size() - 1;
        // The state is redrawn from checked on every bind so a recycled row shows its new option's
        // state; for the last row this also resyncs answerEdit.
        if (this.activity.checked[position]) {
            if (isLast) {
                activity.answerEdit.setVisibility(View.VISIBLE);
            }
            holder.chooseButton.setBackgroundResource(R.drawable.ckbox_on);
		}else{
            if (isLast) {
                activity.answerEdit.setVisibility(View.GONE);
            }
            holder.chooseButton.setBackgroundResource(R.drawable.ckbox_off);
		}
		return contentView;
	}
}
