/*
 * Wraps a Runnable that DownloadQueue.run takes from its queue and runs.
 */
package net.jalnedor.appdriver.sdk;

final class TaskHolder
{
  public Runnable task;

  private TaskHolder()
  {
  }
}
