/*
 * Opens page 204 from the main screen on click by id through ActivityLauncher, with the main
 * activity's context and no extra bundle.
 */
package com.bririvan.life.activity;

import android.view.View;

/** 打开编号204的页面
 * <p>Title: MainButton204Listener</p>
 */
final class MainButton204Listener
	implements View.OnClickListener
{
	final b_channel_main_activity activity;

	MainButton204Listener(b_channel_main_activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		ActivityLauncher.startActivityById(this.activity.context, 204, null);
	}
}
