package com.bririvan.life.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before every test (registered in META-INF/services), before it clears the
 * main looper: it waits (20 s at most) until no thread runs the app's code any more (requests,
 * image loads the previous test left running), so their results land in the queue that is cleared
 * and not in the next test, where they would touch the previous test's screens.
 */
public final class BackgroundWork implements TestEnvironmentLifecyclePlugin
{
  private static final String[] APP = { "com.bririvan.", "com.jalnedor.", "net.jalnedor." };

  @Override
  public void onSetupApplicationState()
  {
    long end = System.currentTimeMillis() + 20000;
    int quiet = 0;
    List<String> busy = busy();
    while (quiet < 2 && System.currentTimeMillis() < end)
    {
      quiet = busy.isEmpty() ? quiet + 1 : 0;
      try
      {
        Thread.sleep(10);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
        return;
      }
      busy = busy();
    }
    if (!busy.isEmpty())
      System.err.println("BackgroundWork: still running after 20 s: " + busy);
  }

  /** Threads (other than this one) running or blocked inside the app's code. */
  private static List<String> busy()
  {
    List<String> names = new ArrayList<String>();
    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
    {
      Thread t = e.getKey();
      Thread.State state = t.getState();
      if ((t == Thread.currentThread()) || ((state != Thread.State.RUNNABLE) && (state != Thread.State.BLOCKED)))
        continue;
      for (StackTraceElement frame : e.getValue())
        if (app(frame.getClassName()))
        {
          names.add(t.getName() + " in " + frame);
          break;
        }
    }
    return names;
  }

  private static boolean app(String name)
  {
    for (String prefix : APP)
      if (name.startsWith(prefix))
        return true;
    return false;
  }
}
