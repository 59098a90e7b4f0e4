/*
 * Click handler for the prompt dialog's button: it calls onComplete on the callback when one was
 * given, then dismisses the dialog either way.
 */
package com.bririvan.life.util;

import android.app.Dialog;
import android.view.View;

final class PerfectInfoClickListener
  implements View.OnClickListener
{
  private final Callback callback;
  private final Dialog dialog;

  PerfectInfoClickListener(Callback paramCallback, Dialog paramDialog)
  {
    this.callback = paramCallback;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    if (this.callback != null)
      this.callback.onComplete();
    this.dialog.dismiss();
  }
}
