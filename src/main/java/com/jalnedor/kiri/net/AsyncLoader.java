/*
 * Submits each load to a shared pool of three daemon threads; further loads queue, and the threads
 * do not keep the process alive.
 */
package com.jalnedor.kiri.net;

import android.content.Context;

import com.jalnedor.kiri.api.ApiRequester;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Low-priority requests: ApiRequester's blocking load (with its 308/401 rules) run on a small
 * pool. The callback runs on the worker thread.
 */
public final class AsyncLoader
{
  private static final ExecutorService POOL = Executors.newFixedThreadPool(3, runnable -> {
    Thread thread = new Thread(runnable, "kiri-loader");
    thread.setDaemon(true);
    return thread;
  });

  public static void load(Context context, String url, HttpCallback callback)
  {
    // Post any UI work from the callback to the main thread, for example through
    // AppStore.getHandler().
    POOL.execute(() -> ApiRequester.load(context, url, callback));
  }

  public static void loadWithBody(Context context, String url, String postData, HttpCallback callback)
  {
    POOL.execute(() -> ApiRequester.load(context, url, postData, callback));
  }
}
