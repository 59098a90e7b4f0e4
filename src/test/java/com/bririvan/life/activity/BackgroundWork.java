/*
 * Polls all JVM threads every 10 ms after a test. It stops once two samples in a row find none of
 * them in app code, or once 20 s have passed.
 */
package com.bririvan.life.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire calls this after every test (pom.xml, surefire's listener property): it waits (20 s at
 * most) until no thread runs the app's code any more (requests, image loads the test left running).
 * Their results then land before the next test starts: Robolectric clears the main looper when it
 * sets a test up, and the requests reach the server that was meant, not the next test's. Without
 * it they come in during the next test and touch the previous test's screens.
 */
public final class BackgroundWork extends RunListener
{
  /**
   * Each prefix ends in a dot, so a package such as "com.bririvanx" would not match
   * "com.bririvan.".
   */
  private static final String[] APP = { "com.bririvan.", "com.jalnedor.", "net.jalnedor." };

  @Override
  public void testFinished(Description test)
  {
    long end = System.currentTimeMillis() + 20000;
    int quiet = 0;
    List<String> busy = busy();
    while (quiet < 2 && System.currentTimeMillis() < end)
    {
      // Two quiet samples in a row are needed: busy, empty, empty exits, while busy, empty, busy
      // starts the count over.
      quiet = busy.isEmpty() ? quiet + 1 : 0;
      try
      {
        Thread.sleep(10);
      }
      catch (InterruptedException e)
      {
        // Restores the interrupt flag and stops waiting, with no report.
        Thread.currentThread().interrupt();
        return;
      }
      busy = busy();
    }
    if (!busy.isEmpty())
      System.err.println("BackgroundWork: after " + test.getDisplayName() + " still running after 20 s: " + busy);
  }

  /** Threads (other than this one) running or blocked inside the app's code. */
  private static List<String> busy()
  {
    List<String> names = new ArrayList<String>();
    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
    {
      Thread t = e.getKey();
      Thread.State state = t.getState();
      // WAITING and TIMED_WAITING threads, such as idle pool workers or sleeping ones, count as
      // done; running or lock-blocked threads count as busy.
      if ((t == Thread.currentThread()) || ((state != Thread.State.RUNNABLE) && (state != Thread.State.BLOCKED)))
        continue;
      for (StackTraceElement frame : e.getValue())
        if (app(frame.getClassName()))
        {
          // Each busy thread is listed once, with its topmost frame in app code.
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
