/*
 * Sets the button background's alpha from mainActivity01.pendingTab: 127, about half opacity, when
 * it is 0, and fully opaque 255 otherwise.
 */
package com.bririvan.life.util;

import android.widget.ImageButton;

import com.bririvan.life.activity.mainActivity01;

final class ButtonAlphaRunnable
  implements Runnable
{
  final ButtonFadeOutListener parent;
  private final ImageButton button;

  ButtonAlphaRunnable(ButtonFadeOutListener paramButtonFadeOutListener, ImageButton paramImageButton)
  {
    this.parent = paramButtonFadeOutListener;
    this.button = paramImageButton;
  }

  public final void run()
  {
    // The flag is read when the runnable runs, not when it is posted.
    if (mainActivity01.pendingTab == 0)
      this.button.getBackground().setAlpha(127);
    else
      this.button.getBackground().setAlpha(255);
  }
}
