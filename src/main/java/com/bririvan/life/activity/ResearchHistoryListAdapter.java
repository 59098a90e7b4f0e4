/*
 * Binds survey history rows from activity.history.items, read as ConfigBean, and reuses rows
 * through a holder kept in the tag. Besides drawing each row, it records the item's flag into
 * activity.checked, which the row click listener reads.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.model.ConfigBean;

/**
 * 问题列表适配器
 *
 */
final class ResearchHistoryListAdapter extends BaseAdapter {
    final e_research_history_activity activity;
    ResearchHistoryListAdapter(e_research_history_activity paramResearchHistoryActivity) {
        activity = paramResearchHistoryActivity;
    }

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
		ResearchHistoryItemHolder holder;
		if (contentView == null) {
			holder = new ResearchHistoryItemHolder(activity);
            contentView = activity.inflater.inflate(R.layout.item_research_history, null);
            holder.titleView = ((TextView) contentView.findViewById(R.id.txt_name));
            holder.researchView = ((TextView) contentView.findViewById(R.id.txt_research));
            holder.flagView = ((ImageView) contentView.findViewById(R.id.image_guoqi));
            holder.layout = ((RelativeLayout) contentView.findViewById(R.id.layout));
            contentView.setTag(holder);
		} else {
			holder = (ResearchHistoryItemHolder)contentView.getTag();
		}
		
		// Row 0 gets current_bg. Every other row is set to transparent explicitly, since a
		// recycled row may still carry the row 0 background.
		if (position == 0) {
            holder.layout.setBackgroundResource(R.drawable.current_bg);
		}else{
            holder.layout.setBackgroundColor(0x00000000);
		}
		
        ConfigBean item = (ConfigBean) this.activity.history.items.get(position);
        // item.size fills the 第…期 template, so a size of 5 shows 第5期.
        holder.titleView.setText("第" + item.size + "期");
        holder.researchView.setText(item.font);
        // gravity 1 shows the image_guoqi flag and stores true in checked, which makes a tap on
        // that row do nothing. Any other value hides the flag while keeping its space (INVISIBLE)
        // and stores false.
        if (item.gravity == 1) {
            holder.flagView.setVisibility(View.VISIBLE);
            this.activity.checked[position] = true;
		}else{
            holder.flagView.setVisibility(View.INVISIBLE);
            this.activity.checked[position] = false;
		}
		return contentView;
	}
}
