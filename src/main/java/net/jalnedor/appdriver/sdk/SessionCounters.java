/*
 * Static session counts of clicks and impressions, plus a reported flag; resetCounters zeroes the
 * counts but leaves reported untouched.
 */
package net.jalnedor.appdriver.sdk;

public final class SessionCounters
{
  static boolean reported = false;
  static int clickCount = 0;
  static int impressionCount = 0;

  static void resetCounters()
  {
    clickCount = 0;
    impressionCount = 0;
  }
}
