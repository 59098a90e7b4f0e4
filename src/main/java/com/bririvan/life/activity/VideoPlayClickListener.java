/*
 * Handles the play button of a gallery row. It calls a_2.b with "play_video" and, when the item at
 * position has rememberMe set and a non-empty username, opens screen 666 with that username under
 * "url".
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvan.model.SessionBean;
import com.umeng.a.a_2;

final class VideoPlayClickListener implements View.OnClickListener {
	private final int position;
	final GalleryAdapter adapter;
	
	VideoPlayClickListener(GalleryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		a_2.b(adapter.activity, "play_video");
		SessionBean sessionBean = (SessionBean) adapter.items.get(position);
		// The bean is read again at click time, so this repeats the adapter's check before
		// starting playback.
		if (sessionBean.rememberMe == true && sessionBean.username != null && !"".equals(sessionBean.username)) {
			Bundle bundle = new Bundle();
			bundle.putString("url", sessionBean.username);
			ActivityLauncher.startActivityById(adapter.activity, 666, bundle);
		}
	}
}
