/*
 * Carries the arguments of loadAsync across the MainHandler post, so that sendLoad runs on the
 * handler's thread with the same cache code, handler, mode and query.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;

final class RequestRunnable
  implements Runnable
{
    final AdRequestManager owner;
    private final int cacheType;
    private final Handler handler;
    private final int mode;
    private final String query;

    RequestRunnable(AdRequestManager paramAdRequestManager, int paramInt1, Handler paramHandler, int paramInt2, String paramString)
    {
        this.owner = paramAdRequestManager;
        this.cacheType = paramInt1;
        this.handler = paramHandler;
        this.mode = paramInt2;
        this.query = paramString;
    }

    @Override
    public final void run()
    {
      this.owner.sendLoad(this.cacheType, this.handler, this.mode, this.query);
    }
}
