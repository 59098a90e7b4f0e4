/*
 * Handles the reply to a remove-favourite request for one row. On a non-zero result code with a
 * non-null FavoriteDestroyer it shows a toast, clears the plan's isPublic flag, lowers its level
 * count by one and redraws the list.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteDestroyer;
import com.bririvan.task.DispatchTask;

final class UnfavoriteCallback2 extends DispatchTask {
	private final int position;
	final c_search_resultlist_activity activity;
	
	UnfavoriteCallback2(c_search_resultlist_activity activity, Context context, int position) {
		super(context);
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected final void onResult(Object object, int resultCode) {
		if (resultCode != 0) {
			FavoriteDestroyer localFavoriteDestroyer = (FavoriteDestroyer) object;
			if (localFavoriteDestroyer != null) {
				Toast.makeText(this.appContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
				this.activity.resultList.get(position).isPublic = false;
				// -- unboxes level, so the count must be non-null here.
				activity.resultList.get(position).level--;
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
