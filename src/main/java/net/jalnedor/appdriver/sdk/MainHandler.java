/*
 * Lazily creates one shared Handler. The no-argument Handler constructor binds to the calling
 * thread's Looper, so whichever thread first calls init or getInstance decides where posted
 * runnables run.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;

final class MainHandler extends Handler
{
  private static Context appContext;
  private static MainHandler instance;

  public static MainHandler getInstance()
  {
    if (instance == null)
      init(appContext);
    return instance;
  }

  public static void init(Context paramContext)
  {
    if (instance == null)
    {
      instance = new MainHandler();
      appContext = paramContext;
    }
  }
}
