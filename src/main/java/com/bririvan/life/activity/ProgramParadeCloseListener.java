/*
 * Closes the program parade screen on click by finishing its activity.
 */
package com.bririvan.life.activity;

import android.view.View;

/** 关闭当前Activity
 * <p>Title: ProgramParadeCloseListener</p>
 */
final class ProgramParadeCloseListener
	implements View.OnClickListener
{
	final b_channel_program_parade_activity activity;

	ProgramParadeCloseListener(b_channel_program_parade_activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.finish();
	}
}
