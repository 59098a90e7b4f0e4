/*
 * Runs on the MainHandler thread, merges a loaded AppList into the manager's caches and sends the
 * requester's Handler a message whose what field is the cache code. The target is chosen by code
 * as in getCache, except that 4140004 and 4140005 write into primaryCache, from which their lists
 * are filtered. An empty target always receives the result. For a non-empty target, mode 1 copies
 * in without clearing, mode 2 clears and then copies, and any other mode leaves it unchanged.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

final class ResultRunnable
  implements Runnable
{
    final CacheLoadCallback owner;
    private final int cacheType;
    private final Handler handler;
    private final int mode;
    private final Object result;

    ResultRunnable(CacheLoadCallback paramCacheLoadCallback, int paramInt1, int paramInt2, Object paramObject, Handler paramHandler)
    {
        this.owner = paramCacheLoadCallback;
        this.cacheType = paramInt1;
        this.mode = paramInt2;
        this.result = paramObject;
        this.handler = paramHandler;
    }

    @Override
    public final void run()
    {
      AdRequestManager localAdRequestManager = this.owner.owner;
      AppList localAppList1;
      switch (this.cacheType)
      {
      case 4140001:
        localAppList1 = localAdRequestManager.primaryCache;
        break;
      case 4140002:
        localAppList1 = localAdRequestManager.listCache;
        break;
      case 4140003:
        localAppList1 = localAdRequestManager.primaryCache;
        break;
      case 4140004:
        localAppList1 = localAdRequestManager.primaryCache;
        break;
      case 4140005:
        localAppList1 = localAdRequestManager.primaryCache;
        break;
      case 4140006:
        localAppList1 = localAdRequestManager.listCache;
        break;
      case 4140007:
        localAppList1 = localAdRequestManager.detailCache;
        break;
      case 4140012:
        // extraCache is emptied first, so for this code the result is copied in whatever the mode.
        localAdRequestManager.extraCache.clear();
        localAppList1 = localAdRequestManager.extraCache;
        break;
      default:
        localAppList1 = localAdRequestManager.primaryCache;
        break;
      }
      if ((localAppList1.getCount() > 0) && (this.mode != 1))
      {
        if (this.mode == 2)
        {
          localAppList1.clear();
          localAppList1.copyFrom((AppList)this.result);
        }
      }
      else
      {
        localAppList1.copyFrom((AppList)this.result);
      }
      // For 4140004 and 4140005 this rebuilds the filtered list from the just-updated
      // primaryCache; each item in the returned list then gets the code through setPointAt.
      AppList localAppList2 = localAdRequestManager.getCache(this.cacheType);
      int i = this.cacheType;
      for (int j = 0; j < localAppList2.getCount(); j++)
      {
        localAppList2.setPointAt(j, Integer.valueOf(i));
      }
      int n = this.cacheType;
      // For 4140004 and 4140005 with a non-empty listCache, the current count is recorded as the
      // selected index, an item from AppList.newItem is added if new, and listCache filtered by
      // the same code is copied after it. For example, a filtered list of 4 items gets selected
      // index 4.
      if ((localAdRequestManager.listCache != null) && (localAdRequestManager.listCache.getCount() > 0) && ((n == 4140004) || (n == 4140005)))
      {
        localAppList2.setSelectedIndex(localAppList2.getCount());
        localAppList2.addItemIfNew(AppList.newItem());
        AppList localFilteredList = AppList.filter(localAdRequestManager.listCache, this.cacheType);
        localAppList2.copyFrom(localFilteredList);
      }
      // The message is sent even when the merge left the cache unchanged; its what field tells the
      // handler which cache to read.
      Message localMessage = this.handler.obtainMessage();
      localMessage.what = this.cacheType;
      this.handler.sendMessage(localMessage);
    }
}
