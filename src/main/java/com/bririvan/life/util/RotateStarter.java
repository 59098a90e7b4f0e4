package com.bririvan.life.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

final class RotateStarter
  implements Runnable
{
  private final ImageView image;

  RotateStarter(ImageView paramImageView)
  {
    this.image = paramImageView;
  }

  public final void run()
  {
    // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5F, 0.5F turns the image about its own
    // centre.
    Animation localRotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
    localRotateAnimation.setDuration(1200L);
    // Mode 1 is RESTART and count -1 is INFINITE, giving one full turn every 1200 ms until
    // cleared.
    localRotateAnimation.setRepeatMode(1);
    localRotateAnimation.setRepeatCount(-1);
    localRotateAnimation.setInterpolator(new LinearInterpolator());
    this.image.startAnimation(localRotateAnimation);
  }
}
