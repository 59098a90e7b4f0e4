/*
 * Process-wide cache of drawables loaded from asset files whose name is the key plus .png.
 * getInstance(Context) creates the singleton with the first context it is given; the no-argument
 * getInstance only returns it, so it yields null before that call. getDrawable loads on a miss and
 * stores the result, getBitmap builds on getDrawable, and clearCache recycles every cached bitmap.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

public final class DrawableCache
{
  private static DrawableCache instance;
  private static Boolean loaded = Boolean.valueOf(false);
  private Context context;
  private HashMap drawableMap;
  private final String extension = ".png";

  private DrawableCache(Context paramContext)
  {
    this.drawableMap = new HashMap();
    this.context = paramContext;
  }

  private static Drawable loadDrawable(Context paramContext, String paramString)
  {
    Drawable localDrawable = null;
    // A null or blank name yields null without touching the assets, and an asset that cannot be
    // opened also yields null.
    if ((paramString != null) && (!"".equals(paramString.trim())))
      try
      {
        InputStream localInputStream = paramContext.getAssets().open(paramString + ".png");
        localDrawable = Drawable.createFromStream(localInputStream, "src");
        return localDrawable;
      } catch (IOException localIOException) {
      }
    return localDrawable;
  }

  public static DrawableCache getInstance()
  {
    return instance;
  }

  public static synchronized DrawableCache getInstance(Context paramContext)
  {
    // Once the instance exists, later contexts are ignored.
    if (instance == null)
      instance = new DrawableCache(paramContext);
    return instance;
  }

  public final Drawable getDrawable(String paramString)
  {
    if (this.drawableMap.containsKey(paramString))
    {
      // A stored null, left by a failed load, is removed and the load is tried again, so a missing
      // asset is retried on every call instead of being cached.
      if (this.drawableMap.get(paramString) != null)
        return (Drawable)this.drawableMap.get(paramString);
      this.drawableMap.remove(paramString);
    }
    this.drawableMap.put(paramString, loadDrawable(this.context, paramString));
    Drawable localDrawable = (Drawable)this.drawableMap.get(paramString);
    return localDrawable;
  }

  public final Bitmap getBitmap(String paramString) {
    // The asset must exist and decode to a BitmapDrawable; a missing asset or another drawable
    // type makes this line throw.
    BitmapDrawable localBitmapDrawable = (BitmapDrawable)getDrawable(paramString);
    return localBitmapDrawable.getBitmap();
  }

  public final void clearCache()
  {
    HashMap localHashMap = this.drawableMap;
    // The map is swapped before recycling, so any getDrawable call from here on loads fresh
    // drawables rather than returning ones about to be recycled. Views still showing the old
    // bitmaps must not draw them afterwards.
    this.drawableMap = new HashMap();
    for (String str : (Set<String>)localHashMap.keySet())
    {
      if ((localHashMap.get(str) != null) && (localHashMap.get(str) instanceof BitmapDrawable))
      {
        BitmapDrawable localBitmapDrawable = (BitmapDrawable)localHashMap.get(str);
        if ((localBitmapDrawable.getBitmap() != null) && (!localBitmapDrawable.getBitmap().isRecycled()))
          localBitmapDrawable.getBitmap().recycle();
      }
    }
    localHashMap.clear();
  }
}
