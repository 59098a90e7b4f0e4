/*
 * Toggles the favorite state of the overlay's selected restaurant: a loved item starts an
 * UnfavoriteTask, an unloved one a FavoriteTask, each bound to currentIndex so its callback
 * updates the right list entry and rebinds the panel. The user id is re-read from preferences on
 * every click and written back into the overlay, so a login made meanwhile is picked up. A zero id
 * means no login, and instead a toast asks the user to log in and activity 404 opens with a bundle
 * marking the map as origin.
 */
package com.bririvan.map;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bririvan.life.activity.ActivityLauncher;
import com.bririvan.life.prefs.GuessPriceDao;

final class LoveListener implements View.OnClickListener {

	final RestaurantMapOverlay owner;

	LoveListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Both branches share the same not-logged-in path and differ only in which task runs and
		// its argument list.
		if (this.owner.selectedItem.isLoved()) {
			this.owner.userId = (int) GuessPriceDao.getPref(
					this.owner.activity, "USERID", 0);
			if (this.owner.userId != 0) {
				new UnfavoriteTask(this.owner, this.owner.activity,
						this.owner.currentIndex)
						.execute(
								Integer.valueOf(11), Integer.valueOf(0),
								Integer.valueOf(this.owner.userId),
								Integer.valueOf(0),
								Integer.valueOf(this.owner.selectedItem
										.getRestaurantId()));
			} else {
				Toast.makeText(this.owner.activity, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
				Bundle bundle = new Bundle();
				bundle.putString("from", "map_model");
				bundle.putBoolean("isSingle", true);
				ActivityLauncher.startActivityById(
						this.owner.activity, 404, bundle);
			}

		} else {
			this.owner.userId = (int) GuessPriceDao.getPref(
					this.owner.activity, "USERID", 0);
			if (this.owner.userId != 0) {
				new FavoriteTask(this.owner, this.owner.activity,
						this.owner.currentIndex)
						.execute(
								Integer.valueOf(9),
								Integer.valueOf(this.owner.userId),
								Integer.valueOf(this.owner.selectedItem
										.getRestaurantId()));
			} else {
				Toast.makeText(this.owner.activity, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
				Bundle bundle = new Bundle();
				bundle.putString("from", "map_model");
				bundle.putBoolean("isSingle", true);
				ActivityLauncher.startActivityById(
						this.owner.activity, 404, bundle);
			}

		}
	}
}
