/*
 * Counterpart of FavoriteTask: when the removal succeeds it shows a confirmation toast, clears the
 * loved flag of the item at the stored index and rebinds the panel so the heart icon turns off.
 */
package com.bririvan.map;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteDestroyer;
import com.bririvan.task.DispatchTask;

final class UnfavoriteTask extends DispatchTask {

	private final int index;
	final RestaurantMapOverlay owner;

	UnfavoriteTask(RestaurantMapOverlay owner,
			Context context, int index) {
		super(context);
		this.owner = owner;
		this.index = index;
	}

	@Override
	protected final void onResult(Object result, int status) {
		// A zero status or a null result leaves the item loved.
		if (status == 0) {
			return;
		}
		if (((FavoriteDestroyer) result) == null) {
			return;
		}
		Toast.makeText(appContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
		RestaurantItem item = (RestaurantItem) this.owner.items
				.get(this.index);
		item.setLoved(false);
		this.owner.bindInfoPanel(
				(RestaurantItem) this.owner.items.get(this.index), this.index);
	}
}
