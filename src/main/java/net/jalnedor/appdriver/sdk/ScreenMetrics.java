package net.jalnedor.appdriver.sdk;

public final class ScreenMetrics
{
  public static int orientation;
  public static int width;
  public static int height;
  public static float density;

  static
  {
    orientation = -1;
    width = 0;
    height = 0;
  }
}
