/*
 * Opens page 666 on click and passes the parade activity's videoUrl in a bundle under the key
 * "url", with the value passed as it stands.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

/** 带上url打开编号666的页面
 * <p>Title: ProgramParadeShareListener</p>
 */
final class ProgramParadeShareListener
	implements View.OnClickListener
{
	final b_channel_program_parade_activity activity;

	ProgramParadeShareListener(b_channel_program_parade_activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putString("url", this.activity.videoUrl);
		ActivityLauncher.startActivityById(this.activity, 666, bundle);
	}
}
