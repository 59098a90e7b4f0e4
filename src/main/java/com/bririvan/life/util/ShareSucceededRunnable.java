/*
 * Posted by WeiboShareRequestListener when a String result arrives. It dismisses
 * ShareUtils.progressDialog and shows a short "share succeeded" toast on the handler's thread.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.widget.Toast;

final class ShareSucceededRunnable
  implements Runnable
{
  final WeiboShareRequestListener listener;
  private final Context context;

  ShareSucceededRunnable(WeiboShareRequestListener paramWeiboShareRequestListener, Context paramContext)
  {
    this.listener = paramWeiboShareRequestListener; this.context = paramContext;
  }

  public final void run() {
    ShareUtils.progressDialog.dismiss();
    Toast.makeText(this.context, "分享成功", Toast.LENGTH_SHORT).show();
  }
}
