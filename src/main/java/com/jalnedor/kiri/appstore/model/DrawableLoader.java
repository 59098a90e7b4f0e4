/*
 * Two maps guarded by the instance lock carry the state: cache maps URLs to finished Drawables,
 * and pending maps each URL in flight to its waiting listeners. load answers from cache, joins a
 * pending list or opens a new one; the Loaded callback passes the response to deliver, which
 * caches the result and removes the list before calling the listeners. Call init first if load may
 * get a null context, since appContext is then the fallback.
 */
package com.jalnedor.kiri.appstore.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalnedor.kiri.api.AdDispatcher;
import com.jalnedor.kiri.api.DrawableHolder;
import com.jalnedor.kiri.api.RequestSource;
import com.jalnedor.kiri.api.ResultListener;
import com.jalnedor.kiri.api.UrlRequestSource;
import com.jalnedor.kiri.appstore.AppStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads images by URL into Drawables, keeping them in memory. A cached Drawable comes back at
 * once; otherwise load returns null, fetches the image with a low-priority request through
 * AdDispatcher, and calls every listener waiting on that URL with the Drawable (null when it
 * failed).
 */
public final class DrawableLoader
{
  private static DrawableLoader instance;

  private static Context appContext;

  private HashMap<String, Drawable> cache = new HashMap<String, Drawable>();

  private final HashMap<String, List<ImageLoadListener>> pending = new HashMap<String, List<ImageLoadListener>>();

  /**
   * Keeps the application context and makes the main-thread handler ready.
   */
  public static synchronized void init(Context context)
  {
    if ((appContext == null) && (context != null))
      appContext = context.getApplicationContext();
    AppStore.getHandler();
  }

  public static synchronized DrawableLoader getInstance()
  {
    if (instance == null)
      instance = new DrawableLoader();
    return instance;
  }

  public final synchronized Drawable load(Context context, boolean forceReload, String url, ImageLoadListener listener)
  {
    // forceReload skips only this check; a request already in flight for the URL is still shared.
    if ((!forceReload) && (cache.get(url) != null))
      return cache.get(url);
    List<ImageLoadListener> waiting = pending.get(url);
    if (waiting != null)
    {
      // A second caller for the same URL only joins the list; no new request is sent.
      if (listener != null)
        waiting.add(listener);
      return null;
    }
    waiting = new ArrayList<ImageLoadListener>();
    // With a null listener the request still runs and its Drawable is cached.
    if (listener != null)
      waiting.add(listener);
    pending.put(url, waiting);
    UrlRequestSource source = new UrlRequestSource();
    source.setPath(url);
    AdDispatcher.dispatch(context != null ? context : appContext, source, new Loaded(url));
    return null;
  }

  /**
   * Drops the memory cache and recycles its bitmaps.
   */
  public final void recycle()
  {
    HashMap<String, Drawable> old;
    synchronized (this)
    {
      old = cache;
      // Swapped under the lock, recycled outside it; Drawables already handed out lose their
      // bitmaps too.
      cache = new HashMap<String, Drawable>();
    }
    for (Drawable drawable : old.values())
    {
      if (drawable instanceof BitmapDrawable)
      {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if ((bitmap != null) && (!bitmap.isRecycled()))
          bitmap.recycle();
      }
    }
  }

  private void deliver(String url, int code, byte[] body)
  {
    Drawable drawable = null;
    // Any non-200 status or empty body yields null, which is not cached, so the next load asks
    // again.
    if ((code == 200) && (body != null) && (body.length > 0))
    {
      DrawableHolder holder = new DrawableHolder();
      holder.setImageBytes(body);
      drawable = holder.getDrawable();
    }
    List<ImageLoadListener> waiting;
    synchronized (this)
    {
      if (drawable != null)
        cache.put(url, drawable);
      waiting = pending.remove(url);
    }
    if (waiting == null)
      return;
    // Listeners run after the lock is released, so slow listener code does not hold up other
    // loads.
    for (ImageLoadListener listener : waiting)
      listener.a(code, drawable);
  }

  private final class Loaded implements ResultListener
  {
    private final String url;

    Loaded(String url)
    {
      this.url = url;
    }

    @Override
    public final void onResult(RequestSource source, int code, byte[] body)
    {
      deliver(this.url, code, body);
    }
  }
}
