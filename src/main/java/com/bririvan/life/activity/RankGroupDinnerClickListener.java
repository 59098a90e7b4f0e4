/*
 * Handles the group-dinner button of a ranking row by starting screen 102. It passes the share
 * URL, plus the entry's title and address as hotel name and address, in a Bundle.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvan.life.model.RankingsDetail;

import java.io.Serializable;

final class RankGroupDinnerClickListener implements View.OnClickListener {
	final RankingAdapter adapter;
	
	private final RankingsDetail item;

	RankGroupDinnerClickListener(RankingAdapter adapter, RankingsDetail item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Only the first images.comments entry is sent, and only when that list exists and is
		// non-empty; otherwise the images key is absent. The cast requires that entry to be
		// Serializable.
		if (item.images.comments != null && item.images.comments.size() > 0) {
			bundle.putSerializable("images", (Serializable) item.images.comments.get(0));
		}
		bundle.putString("share_url", item.shareUrl);
		bundle.putString("groupdinnerhotelname", item.title);
		bundle.putString("groupdinnerhoteladdress", item.address);
		ActivityLauncher.startActivityById(adapter.activity.context,
				102, bundle);
	}
}
