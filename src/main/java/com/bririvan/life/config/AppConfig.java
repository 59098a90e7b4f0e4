/*
 * Static holders only, set and read by the game screens with no logic here; the private
 * constructor blocks instances.
 */
package com.bririvan.life.config;

import com.bririvan.life.util.ImageCache;

/**
 * State of the guess-price game screens: the saved-progress pref keys, the tips shown after a
 * guess and the dish image cache. density is the display density (CommonUtils.initDisplayMetrics).
 */
public final class AppConfig
{
  public static float density;
  public static ImageCache imageLoader;
  public static String gameplayIndexKey = "GAMEPLAY_INDEX";
  /**
   * Three tips each way; one is shown after a too-high or too-low guess.
   */
  public static String[] highTips = { "猜高了，再往下想想！", "没有这么贵哦，再试一次。", "价格再低一点试试。" };
  public static String[] lowTips = { "猜低了，再往上加一点！", "没有这么便宜哦，再试一次。", "价格再高一点试试。" };

  private AppConfig()
  {
  }
}
