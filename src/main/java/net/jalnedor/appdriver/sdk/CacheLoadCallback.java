/*
 * Receives the parsed result of a sendLoad request. When it is an AppList, the callback posts a
 * ResultRunnable to MainHandler carrying the cache code, mode and handler. A null result or any
 * other type is dropped, and the handler gets no message.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;

final class CacheLoadCallback
  implements ObjectCallback
{
    final AdRequestManager owner;
    private final int cacheType;
    private final int mode;
    private final Handler handler;

    CacheLoadCallback(AdRequestManager paramAdRequestManager, int paramInt1, int paramInt2, Handler paramHandler)
    {
        this.owner = paramAdRequestManager;
        this.cacheType = paramInt1;
        this.mode = paramInt2;
        this.handler = paramHandler;
    }

    @Override
    public final void onResult(int paramInt, Object paramObject)
    {
      if ((paramObject != null) && ((paramObject instanceof AppList)))
      {
        Runnable localrunnable = new ResultRunnable(this, this.cacheType, this.mode, paramObject, this.handler);
        MainHandler.getInstance().post(localrunnable);
      }
    }
}
