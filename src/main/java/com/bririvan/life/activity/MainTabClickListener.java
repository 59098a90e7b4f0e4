/*
 * On click, calls snapTabLayout on the parent of the main activity's context, which must be an
 * Activity whose parent is a mainActivity01, or the casts throw.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.view.View;

/** 点击后切换父界面的标签布局
 * <p>Title: MainTabClickListener</p>
 */
final class MainTabClickListener
	implements View.OnClickListener
{

	final b_channel_main_activity activity;

	MainTabClickListener(b_channel_main_activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		((mainActivity01)((Activity)this.activity.context).getParent()).snapTabLayout();
	}
}
