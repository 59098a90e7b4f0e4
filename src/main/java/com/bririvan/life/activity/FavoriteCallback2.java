/*
 * Handles the reply to an add-favourite request for one row. On a non-zero result code with a
 * non-null FavoriteCreator it shows a success toast, marks the plan as favourited, raises its
 * level count by one and redraws the list.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteCreator;
import com.bririvan.task.DispatchTask;

final class FavoriteCallback2 extends DispatchTask {
	private final int position;
	final c_search_resultlist_activity activity;

	FavoriteCallback2(c_search_resultlist_activity activity, Context context, int position) {
		super(context);
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected final void onResult(Object object, int resultCode) {
		if (resultCode != 0) {
			FavoriteCreator cretor = (FavoriteCreator) object;
			if (cretor != null) {
				Toast.makeText(this.appContext, "添加收藏成功！", Toast.LENGTH_SHORT).show();
				this.activity.resultList.get(position).isPublic = true;
				// level is a boxed value, since the adapter calls toString on it, so ++ unboxes it
				// and a null count would throw here.
				this.activity.resultList.get(position).level++;
				this.activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
