/*
 * Dismiss listener that stops the animations on two image views, so the endlessly repeating spins
 * started for the loading dialog end when that dialog closes.
 */
package com.bririvan.life.util;

import android.content.DialogInterface;
import android.widget.ImageView;

final class ClearAnimationOnDismiss
  implements DialogInterface.OnDismissListener
{
  private final ImageView leftImage;
  private final ImageView rightImage;

  ClearAnimationOnDismiss(ImageView paramImageView1, ImageView paramImageView2)
  {
    this.leftImage = paramImageView1;
    this.rightImage = paramImageView2;
  }

  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    this.leftImage.clearAnimation();
    this.rightImage.clearAnimation();
  }
}
