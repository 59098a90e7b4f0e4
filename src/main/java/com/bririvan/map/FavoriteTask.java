/*
 * Background task started by LoveListener to add the selected restaurant to favorites; on success
 * it toasts, marks the item at the stored index as loved and rebinds the info panel so the heart
 * icon turns on.
 */
package com.bririvan.map;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteCreator;
import com.bririvan.task.DispatchTask;

final class FavoriteTask extends DispatchTask {

	private final int index;
	final RestaurantMapOverlay owner;

	FavoriteTask(RestaurantMapOverlay owner,
			Context context, int index) {
		super(context);
		this.owner = owner;
		this.index = index;
	}

	@Override
	protected final void onResult(Object result, int status) {
		// A zero status or a null result leaves the item unchanged.
		if (status == 0)
			return;
		FavoriteCreator creator = (FavoriteCreator) result;
		if (creator == null)
			return;
		Toast.makeText(appContext, "添加收藏成功！", Toast.LENGTH_SHORT).show();
		((RestaurantItem) this.owner.items.get(this.index)).setLoved(true);
		this.owner.bindInfoPanel(
				(RestaurantItem) this.owner.items.get(this.index), this.index);
	}
}
