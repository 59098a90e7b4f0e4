/*
 * Runs downloads for the whole process. enqueue submits a FileLoadTask to a fixed pool of three
 * threads. run is a separate loop that takes TaskHolder items from taskQueue, runs each one and
 * then waits until running is false. FileLoadTask and CachingCallback clear that flag when they
 * deliver a result.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

final class DownloadQueue implements Runnable
{
  private static DownloadQueue instance = null;
  final Context context;
  private ExecutorService executor = Executors.newFixedThreadPool(3);
  boolean running = true;
  private final BlockingQueue taskQueue = new LinkedBlockingQueue();

  private DownloadQueue(Context paramContext)
  {
    this.context = paramContext;
  }

  /**
   * The method is synchronized, so concurrent first calls create only one instance; the first
   * caller's context is kept.
   */
  public static synchronized DownloadQueue getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new DownloadQueue(paramContext);
    return instance;
  }

  public final void enqueue(String paramString, ByteCallback paramByteCallback)
  {
    this.executor.submit(new FileLoadTask(this, paramString, paramByteCallback));
  }

  @Override
  public final void run()
  {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    while (true)
    {
      TaskHolder localTaskHolder;
      try
      {
        // The flag is set before take, so the wait after each task lasts until that task reports
        // its result.
        this.running = true;
        localTaskHolder = (TaskHolder)this.taskQueue.take();
      }
      catch (InterruptedException localInterruptedException)
      {
        continue;
      }
      localTaskHolder.task.run();
      // Spins until the task's callback clears the running flag
      while (this.running) {}
    }
  }
}
