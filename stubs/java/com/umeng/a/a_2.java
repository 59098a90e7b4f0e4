// Stand-in for the Umeng analytics SDK's MobclickAgent under its obfuscated name: a(Context) page
// pause, b(Context) page resume, a(Context, String) error report, b(Context, String) custom event.
// Recorded in memory by MobclickAgent, nothing visible.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class a_2 extends MobclickAgent
{
  private a_2()
  {
  }

  public static void a(Context context)
  {
    onPause(context);
  }

  public static void b(Context context)
  {
    onResume(context);
  }

  public static void a(Context context, String error)
  {
    reportError(context, error);
  }

  public static void b(Context context, String eventId)
  {
    onEvent(context, eventId);
  }
}
