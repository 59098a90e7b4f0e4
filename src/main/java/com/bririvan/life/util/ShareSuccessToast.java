/*
 * Runnable posted by ShareCallback on success: it dismisses the shared ShareUtils.progressDialog,
 * then shows a short toast with the success text in the stored context.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.widget.Toast;

final class ShareSuccessToast
  implements Runnable
{

  final ShareCallback a;
  private final Context context;

  ShareSuccessToast(ShareCallback p1, Context p2)
  {
    this.a = p1;
    this.context = p2;
  }

  /**
   * A null ShareUtils.progressDialog throws here.
   */
  public final void run()
  {
    ShareUtils.progressDialog.dismiss();
    Toast.makeText(this.context, "分享成功", Toast.LENGTH_SHORT).show();
  }
}
