/*
 * Process-wide screen values kept as statics. The position starts at -1 and the sizes at 0 until
 * they are assigned, and density keeps the float default of 0.
 */
package net.jalnedor.appdriver.sdk;

public final class ScreenMetrics
{
  public static int lastBoundPosition;
  public static int width;
  public static int height;
  public static float density;

  static
  {
    lastBoundPosition = -1;
    width = 0;
    height = 0;
  }
}
