/*
 * Shows a loaded ad background on the owning activity and starts its countdown. run calls
 * onAdLoaded, shows the countdown view with the current seconds, then sets the background and
 * schedules countdownTask.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

final class BackgroundUpdateRunnable implements Runnable {
  private final Object background;
  
  BackgroundUpdateRunnable(AdDrawableListener activity, Object background) {
    this.holder = activity;
    this.background = background;
  }

  public void run() {
    holder.activity.onAdLoaded();

    // 显示计时器
    holder.activity.countdownView.setVisibility(View.VISIBLE);

    // 每秒刷新计时器
    holder.activity.countdownText.setText(holder.activity.countdownSeconds + " S");
    // background must be a BitmapDrawable, or this cast throws ClassCastException.
    holder.activity.adDrawable = (BitmapDrawable)background;
    holder.activity.adLayout.setBackgroundDrawable(holder.activity.adDrawable);
    // The first tick comes after one second and repeats every second after that.
    holder.activity.timer.schedule(holder.activity.countdownTask, 1000L, 1000L);
  }

  final AdDrawableListener holder;
}
