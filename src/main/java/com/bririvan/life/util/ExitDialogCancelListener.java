/*
 * Empty click listener, so the negative button only dismisses the dialog.
 */
package com.bririvan.life.util;

import android.content.DialogInterface;

final class ExitDialogCancelListener
  implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
