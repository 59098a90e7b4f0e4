/*
 * Dialog cancel handler that dismisses the dialog it is given as soon as that dialog is cancelled.
 */
package net.jalnedor.appdriver.sdk;

import android.content.DialogInterface;

final class CancelDismissListener
  implements DialogInterface.OnCancelListener
{
  final PromotionView host;

  CancelDismissListener(PromotionView paramPromotionView)
  {
    this.host = paramPromotionView;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    paramDialogInterface.dismiss();
  }
}
