/*
 * Ties the main activity to the OnDataMarker type by holding a reference to it, and declares no
 * methods of its own.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.OnDataMarker;

/** Main界面的接口实现
 * <p>Title: MainActivityCustomListener</p>
 */
final class MainActivityCustomListener
  implements OnDataMarker
{

  final b_channel_main_activity activity;

	MainActivityCustomListener(b_channel_main_activity activity)
	{
		this.activity = activity;
	}
}
