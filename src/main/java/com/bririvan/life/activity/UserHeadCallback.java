/*
 * Avatar image callback: a null result shows the default head image at once, and a Drawable is
 * posted to the AppStore handler so that UserHeadUpdater can show it rounded.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.Drawable;

final class UserHeadCallback implements com.jalnedor.kiri.appstore.model.ImageLoadListener {
	final d_mycoolgaga_activity activity;

	UserHeadCallback(d_mycoolgaga_activity activity) {
		this.activity = activity;
	}

	public final void a(int status, Object object) {
		if (object == null)
			activity.userIcon.setImageResource(R.drawable.default_user_head);
		if (object instanceof Drawable) {
			com.jalnedor.kiri.appstore.AppStore.getHandler().post(new UserHeadUpdater(this, object));
		}
	}
}
