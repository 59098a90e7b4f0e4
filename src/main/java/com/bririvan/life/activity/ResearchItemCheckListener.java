/*
 * Toggles one survey option when its check button is tapped. It flips activity.checked at the
 * position fixed when getView built this listener, and swaps the button between ckbox_on and
 * ckbox_off.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ResearchItemCheckListener implements View.OnClickListener {
	
	final ResearchListAdapter adapter;
	private final int position;
	private final ResearchItemHolder holder;
	
	ResearchItemCheckListener(ResearchListAdapter paramResearchListAdapter, int paramInt, ResearchItemHolder paramResearchItemHolder) {
		adapter = paramResearchListAdapter;
		position = paramInt;
		holder = paramResearchItemHolder;
	}

	public final void onClick(View paramAnonymousView) {
		if (adapter.activity.checked[this.position]) {
			adapter.activity.checked[this.position] = false;
            // Only the last option, the one ResearchDataCallback appends, also hides or shows
            // answerEdit; with four entries that is position 3.
            if (this.position == this.adapter.activity.research.content.size() - 1) {
                adapter.activity.answerEdit.setVisibility(View.GONE);
			}
            this.holder.chooseButton.setBackgroundResource(R.drawable.ckbox_off);
		}else{
			adapter.activity.checked[this.position] = true;
		    if (this.position == this.adapter.activity.research.content.size() - 1) {
                adapter.activity.answerEdit.setVisibility(View.VISIBLE);
		    }
		    this.holder.chooseButton.setBackgroundResource(R.drawable.ckbox_on);
		}
	}
}
