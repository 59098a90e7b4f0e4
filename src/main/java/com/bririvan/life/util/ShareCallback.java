/*
 * Implements the Weibo SDK interface g by posting toasts to shareHandler: the a overload taking an
 * l posts ShareFailToast, the one taking a String posts ShareSuccessToast, and both ignore their
 * argument.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.os.Handler;

final class ShareCallback
  implements com.weibo.sdk.android.net.g
{

  private final Context context;
  private final Handler shareHandler;

  ShareCallback(Handler p1, Context p2)
  {
    this.shareHandler = p1;
    this.context = p2;
  }

  public final void a(com.weibo.sdk.android.l p1)
  {
    this.shareHandler.post(new ShareFailToast(this, this.context));
  }

  public final void a(String p1)
  {
    this.shareHandler.post(new ShareSuccessToast(this, this.context));
  }
}
