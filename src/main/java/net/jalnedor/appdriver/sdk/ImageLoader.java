/*
 * Shared loader for server responses and images. load answers from the in-memory table keyed by
 * URL when it can, and otherwise fetches at high priority through CachingByteCallback. preload
 * always fetches and uses ParsedResponseCallback. display passes image keys to ImageLoader2.
 * getInstance returns null until initInstance has run, and again after clear.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.HashMap;

final class ImageLoader
{
  /**
   * Table of results keyed by request URL; load checks it before any network fetch.
   */
  HashMap cache;
  private Context context = null;
  private ImageLoader(Context paramContext)
  {
    this.context = paramContext;
    this.cache = new HashMap();
  }

  public static ImageLoader getInstance()
  {
    return instance;
  }

  public static ImageLoader initInstance(Context paramContext)
  {
    ImageLoader localImageLoader;
    if (instance == null)
    {
      localImageLoader = new ImageLoader(paramContext);
      instance = localImageLoader;
    }
    else
    {
      localImageLoader = instance;
    }
    return localImageLoader;
  }

  public final void clear()
  {
    this.cache.clear();
    // After this, getInstance returns null until initInstance runs again.
    instance = null;
  }

  public final void display(Context paramContext, String key, ImageView paramImageView, Drawable paramDrawable)
  {
    DrawableListener localDrawableListener = new DrawableListener(this, paramImageView);
    Drawable localDrawable;
    // A null or empty key skips ImageLoader2. The fallback drawable is shown whenever no drawable
    // comes back from ImageLoader2.
    if (TextUtils.isEmpty(key))
      localDrawable = null;
    else
      localDrawable = ImageLoader2.getInstance().load(paramContext, true, key, localDrawableListener);
    if (localDrawable != null)
      paramImageView.setImageDrawable(localDrawable);
    else
      paramImageView.setImageDrawable(paramDrawable);
  }

  public final void load(String url, ObjectCallback callback)
  {
    // A hit is answered at once on the caller's thread with status 0, and no fetch starts.
    if (this.cache.containsKey(url))
    {
      callback.onResult(0, this.cache.get(url));
      return;
    }
    HighPriorityUrlSource source = new HighPriorityUrlSource();
    source.setUrl(url);
    ImageSourceLoader.load(this.context, source, new CachingByteCallback(this, callback, url));
  }

  public final void preload(String url, ObjectCallback callback)
  {
    HighPriorityUrlSource source = new HighPriorityUrlSource();
    source.setUrl(url);
    ImageSourceLoader.load(this.context, source, new ParsedResponseCallback(this, callback));
  }

  private static ImageLoader instance;
}
