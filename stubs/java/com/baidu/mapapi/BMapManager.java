// Stand-in for the Baidu map SDK's BMapManager, the engine a MapView needs. There is no map service
// to check the key against: init accepts any non-blank key; a blank one is reported to the listener
// as permission state 300 (the SDK's "key check failed"), later, on the main looper.
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BMapManager
{
  private static final int PERMISSION_CHECK_ERROR = 300;

  public BMapManager(Context context)
  {
  }

  public boolean init(String key, final MKGeneralListener listener)
  {
    if ((key == null || key.trim().length() == 0) && listener != null)
    {
      new Handler(Looper.getMainLooper()).post(new Runnable()
      {
        @Override
        public void run()
        {
          listener.onGetPermissionState(PERMISSION_CHECK_ERROR);
        }
      });
    }
    return true;
  }

  /**
   * Does nothing in this stub, whereas the SDK's destroy releases the map engine.
   */
  public void destroy()
  {
  }
}
