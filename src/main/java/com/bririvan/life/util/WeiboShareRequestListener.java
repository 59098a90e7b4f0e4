/*
 * Request listener for shareWithProgress when no image URL is given. Each method posts a runnable
 * to the caller's handler: ShareFailedRunnable for the l argument and ShareSucceededRunnable for a
 * String.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.os.Handler;

final class WeiboShareRequestListener
  implements com.weibo.sdk.android.net.g
{
  private final Handler handler;
  private final Context context;

  WeiboShareRequestListener(Handler paramHandler, Context paramContext)
  {
    this.handler = paramHandler; this.context = paramContext;
  }

  public final void a(com.weibo.sdk.android.l paraml) {
    this.handler.post(new ShareFailedRunnable(this, this.context));
  }

  public final void a(String paramString) {
    this.handler.post(new ShareSucceededRunnable(this, this.context));
  }
}
