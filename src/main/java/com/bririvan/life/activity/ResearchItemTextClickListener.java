/*
 * Does the same toggle as ResearchItemCheckListener but is attached to the option text, so tapping
 * the label flips activity.checked at the stored position and redraws the row's check button.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ResearchItemTextClickListener implements View.OnClickListener {
	
	final ResearchListAdapter adapter;
	
	private final int position;
	private final ResearchItemHolder holder;
	
    ResearchItemTextClickListener(ResearchListAdapter paramResearchListAdapter, int paramInt, ResearchItemHolder paramResearchItemHolder) {
        adapter = paramResearchListAdapter;
        this.position = paramInt;
        this.holder = paramResearchItemHolder;
    }

	public final void onClick(View paramAnonymousView) {
		// On the last option, the appended 其他 entry, answerEdit is hidden when the option is
		// unchecked and shown when it is checked, so the free-text input follows that option.
		if (adapter.activity.checked[this.position]) {
			adapter.activity.checked[this.position] = false;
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
