/*
 * Listener for one item's closing animation. It blocks the item from input when the animation
 * starts and hides the item when it ends. Ends are counted in MenuAnimator.closedCount, which all
 * items share. When the count equals the container's child count, the container is hidden and the
 * overlay is removed from the window. The toggle button is then re-enabled, pendingTab becomes 0
 * and a ButtonAlphaRunnable is posted to run three seconds later.
 */
package com.bririvan.life.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.bririvan.life.activity.mainActivity01;

final class ButtonFadeOutListener
  implements Animation.AnimationListener
{
  private final ImageButton button;
  private final ViewGroup container;
  private final WindowManager windowManager;
  private final View overlay;
  private final ImageButton toggleButton;

  ButtonFadeOutListener(ImageButton paramImageButton, ViewGroup paramViewGroup, WindowManager paramWindowManager, View paramView, ImageButton paramImageButton2)
  {
    this.button = paramImageButton;
    this.container = paramViewGroup;
    this.windowManager = paramWindowManager;
    this.overlay = paramView;
    this.toggleButton = paramImageButton2;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.button.setVisibility(View.GONE);
    MenuAnimator.closedCount = (1+MenuAnimator.closedCount);
    if (MenuAnimator.closedCount == this.container.getChildCount())
    {
      this.container.setVisibility(View.GONE);
      // The reset below runs only when both a window manager and an overlay were given; without
      // them the counter keeps growing past the child count.
      if ((this.windowManager != null) && (this.overlay != null))
      {
        this.windowManager.removeViewImmediate(this.overlay);
        this.toggleButton.setClickable(true);
        this.toggleButton.setFocusable(true);
        mainActivity01.pendingTab = 0;
        MenuAnimator.closedCount = 1;
        this.toggleButton.postDelayed(new ButtonAlphaRunnable(this, this.toggleButton), 3000L);
      }
    }
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
    this.button.setClickable(false);
    this.button.setFocusable(false);
  }
}
