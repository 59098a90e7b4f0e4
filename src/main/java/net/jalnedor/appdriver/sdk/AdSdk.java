/*
 * Public entry point. init records the caller's context, then initializes SdkState with the id,
 * the key and the application context, and finally sets the custom id, which SdkState.init does
 * not touch.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;

public final class AdSdk
{
  private static Context appContext;

  public static void init(Context paramContext, int paramInt1, String paramString1, String paramString2, int paramInt2)
  {
    appContext = paramContext;
    // SdkState receives the application context, while appContext keeps the context exactly as it
    // was passed.
    SdkState.init(paramInt1, paramString1, paramContext.getApplicationContext());
    // A null custom id makes SdkState generate a key from a UUID instead.
    SdkState.setCustomId(paramString2);
  }

  public static void disableLogging(boolean paramBoolean)
  {
    SdkState.setLoggingEnabled(Boolean.valueOf(false));
  }

  public static void disableTestMode(boolean paramBoolean)
  {
    SdkState.setTestMode(false);
  }
}
