// Stand-in for the Umeng analytics SDK's MobclickAgent. Nothing is sent anywhere and nothing shows:
// page visits, custom events and error reports are kept in memory (the last 1000), readable
// through recorded().
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent
{
  private static final int LIMIT = 1000;
  private static final ArrayList<String> records = new ArrayList<String>();

  protected MobclickAgent()
  {
  }

  public static void onResume(Context context)
  {
    record("resume " + name(context));
  }

  public static void onPause(Context context)
  {
    record("pause " + name(context));
  }

  public static void onEvent(Context context, String eventId)
  {
    // The context is ignored here, while the SDK needs it to send the event.
    record("event " + eventId);
  }

  public static void reportError(Context context, String error)
  {
    record("error " + error);
  }

  /** What was recorded, oldest first: "resume <class>", "pause <class>", "event <id>", "error <text>". */
  public static synchronized List<String> recorded()
  {
    return new ArrayList<String>(records);
  }

  private static String name(Context context)
  {
    return context == null ? "null" : context.getClass().getName();
  }

  private static synchronized void record(String entry)
  {
    if (records.size() >= LIMIT)
      records.remove(0);
    records.add(entry);
  }
}
