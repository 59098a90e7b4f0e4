/*
 * Animation listener that counts finished animations in a counter shared through MenuAnimator.
 * When the count equals the container's child count, it makes the button clickable and focusable
 * again, sets mainActivity01.pendingTab to 1 and resets the counter to 1.
 */
package com.bririvan.life.util;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.bririvan.life.activity.mainActivity01;

final class AnimationEndEnabler
  implements Animation.AnimationListener
{
  private final ViewGroup container;
  private final ImageButton button;

  AnimationEndEnabler(ViewGroup paramViewGroup, ImageButton paramImageButton)
  {
    this.container = paramViewGroup;
    this.button = paramImageButton;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    // The counter is static, so every item's listener adds to the same total rather than keeping
    // its own.
    MenuAnimator.openedCount =(1 + MenuAnimator.openedCount);
    if (MenuAnimator.openedCount == this.container.getChildCount())
    {
      this.button.setClickable(true);
      this.button.setFocusable(true);
      mainActivity01.pendingTab = 1;
      MenuAnimator.openedCount = 1;
    }
    
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
