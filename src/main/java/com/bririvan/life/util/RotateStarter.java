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
    // 0.5F, 0.5F relative to itself turns the image about its own centre.
    Animation localRotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    localRotateAnimation.setDuration(1200L);
    // One full turn every 1200 ms until cleared.
    localRotateAnimation.setRepeatMode(Animation.RESTART);
    localRotateAnimation.setRepeatCount(Animation.INFINITE);
    localRotateAnimation.setInterpolator(new LinearInterpolator());
    this.image.startAnimation(localRotateAnimation);
  }
}
