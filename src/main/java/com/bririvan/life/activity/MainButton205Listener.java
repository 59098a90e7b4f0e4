/*
 * Opens page 205 from the main screen on click by id through ActivityLauncher, with the main
 * activity's context and no extra bundle.
 */
package com.bririvan.life.activity;

import android.view.View;

/** 打开编号205的页面
 * <p>Title: MainButton205Listener</p>
 */
final class MainButton205Listener
	implements View.OnClickListener
{
	final b_channel_main_activity activity;

	MainButton205Listener(b_channel_main_activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		ActivityLauncher.startActivityById(this.activity.context, 205, null);
	}
}
