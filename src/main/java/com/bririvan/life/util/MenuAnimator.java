/*
 * Both methods reset their counter, make the toggle button inert and start one staggered slide per
 * child of the menu layout; the listeners attached to each child count the finished animations
 * from these counters. showMenu makes each child visible before it slides in, and hideMenu
 * reverses the order so the last child leaves first. Path and timing both come from slide.
 */
package com.bririvan.life.util;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * Slides the tab host's floating menu buttons out of the menu button and back. The toggle button
 * is disabled while they move; the last finished animation enables it again (AnimationEndEnabler,
 * ButtonFadeOutListener count the finished ones here).
 */
public final class MenuAnimator
{
  public static int openedCount;
  public static int closedCount;

  private MenuAnimator()
  {
  }

  public static void showMenu(ImageButton menuButton, RelativeLayout menuLayout, int durationMs)
  {
    // Reset before any animation starts, since each end listener counts up from it.
    openedCount = 0;
    menuButton.setClickable(false);
    menuButton.setFocusable(false);
    int count = menuLayout.getChildCount();
    for (int i = 0; i < count; i++)
    {
      View child = menuLayout.getChildAt(i);
      child.setVisibility(View.VISIBLE);
      AnimationSet set = slide(child, true, durationMs, i, count);
      set.setAnimationListener(new AnimationEndEnabler(menuLayout, menuButton));
      child.startAnimation(set);
    }
  }

  public static void hideMenu(ImageButton menuButton, WindowManager windowManager, View popView,
      RelativeLayout menuLayout, int durationMs)
  {
    closedCount = 0;
    menuButton.setClickable(false);
    menuButton.setFocusable(false);
    int count = menuLayout.getChildCount();
    for (int i = 0; i < count; i++)
    {
      View child = menuLayout.getChildAt(i);
      // Reversed order: with four children the last gets offset 0 and the first the longest delay.
      AnimationSet set = slide(child, false, durationMs, count - 1 - i, count);
      set.setAnimationListener(new ButtonFadeOutListener((ImageButton)child, menuLayout,
          windowManager, popView, menuButton));
      child.startAnimation(set);
    }
  }

  /** Moves the child between the menu button on the left and its own place, fading as it goes. */
  private static AnimationSet slide(View child, boolean in, int durationMs, int order, int count)
  {
    // With left 200 and width 60 the offset is -260, so at that end the child is drawn from -60 to
    // 0, just past the layout's left edge.
    float away = -(child.getLeft() + child.getWidth());
    AnimationSet set = new AnimationSet(true);
    set.addAnimation(new TranslateAnimation(in ? away : 0, in ? 0 : away, 0, 0));
    set.addAnimation(new AlphaAnimation(in ? 0 : 1, in ? 1 : 0));
    set.setDuration(durationMs);
    // Integer math: 400 ms and 4 children give offsets 0, 50, 100 and 150, so every child starts
    // within half the duration.
    set.setStartOffset(order * durationMs / (2 * count));
    return set;
  }
}
