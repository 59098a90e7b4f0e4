/*
 * Reports map engine network and permission states by showing long toasts through the application
 * context, and clears the application's initialized flag on one permission state.
 */
package com.bririvan.life.activity;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 输出ToastMessage
 * <p>Title: MapGeneralListener</p>
 */
final class MapGeneralListener implements MKGeneralListener
{
	@Override
	public final void onGetNetworkState(int state)
	{
		// Only states 2 and 3 show a toast, and every other network state is ignored.
		if (state == 2)
			Toast.makeText(MyApplication.getInstance().getApplicationContext(), "您的网络出错啦！", Toast.LENGTH_LONG).show();
		else if (state == 3)
			Toast.makeText(MyApplication.getInstance().getApplicationContext(), "输入正确的检索条件！", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int state)
	{
		if (state == 300)
		{
			Toast.makeText(MyApplication.getInstance().getApplicationContext(), "请在 MyApplication.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
			// Sets the shared application instance's initialized flag to false along with the key
			// toast.
			MyApplication.getInstance().initialized = false;
		}
	}
}
