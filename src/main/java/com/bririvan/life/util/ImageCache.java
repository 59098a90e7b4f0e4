/*
 * Loads bitmaps at two levels. fetchBitmap is a static, blocking call that decodes a file named
 * after the URL's hash code, downloading it into the external folder or cache directory first when
 * it is missing. The instance methods read a map of soft references keyed by URL. On a miss they
 * queue a load task paired with a handler built from the caller's callback. The decode options are
 * static, so the constructor and setLowMemory change them for every instance and for fetchBitmap.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageCache
{
  /**
   * RGB_565 uses two bytes per pixel. A sample size of 2 decodes at half the width and half the
   * height, a quarter of the pixels.
   */
  private static BitmapFactory.Options decodeOptions;
  private boolean lowMemory = false;
  private ThreadPoolExecutor executor;
  HashMap cache;
  private BlockingQueue queue;

  public ImageCache()
  {
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    decodeOptions = localOptions;
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    decodeOptions.inPurgeable = true;
    decodeOptions.inInputShareable = true;
    if (this.lowMemory)
      decodeOptions.inSampleSize = 2;
    this.cache = new HashMap();
    this.queue = new LinkedBlockingQueue();
    // With one core thread and an unbounded LinkedBlockingQueue, tasks wait in the queue and run
    // one at a time in submission order.
    this.executor = new ThreadPoolExecutor(1, 50, 180L, TimeUnit.SECONDS, this.queue);
  }

  /**
   * Uses the same cache check as loadAsync, but a miss goes to a ThumbLoadTask, and its handler
   * also carries the int argument.
   */
  public final Bitmap loadAsyncSized(Context paramContext, String paramString, int paramInt, IndexedBitmapCallback paramIndexedBitmapCallback)
  {
    if (this.cache.containsKey(paramString))
    {
      Bitmap localBitmap3 = (Bitmap)((SoftReference)this.cache.get(paramString)).get();
      if ((localBitmap3 != null) && (!localBitmap3.isRecycled()))
      {
        return localBitmap3;
      }
    }
    IndexedLoadHandler localIndexedLoadHandler = new IndexedLoadHandler(this, paramIndexedBitmapCallback, paramInt, paramString);
    ThumbLoadTask localThumbLoadTask = new ThumbLoadTask(this, paramContext, paramString, localIndexedLoadHandler);
    this.executor.execute(localThumbLoadTask);
    return null;
  }

  /**
   * Returns the cached bitmap only while its soft reference still holds an unrecycled one.
   * Otherwise it queues a BitmapLoadTask and returns null, so callers must handle null and take
   * the result from the handler.
   */
  public final Bitmap loadAsync(Context paramContext, String paramString, BitmapCallback paramBitmapCallback)
  {
    if (this.cache.containsKey(paramString))
    {
      Bitmap localBitmap3 = (Bitmap)((SoftReference)this.cache.get(paramString)).get();
      if ((localBitmap3 != null) && (!localBitmap3.isRecycled()))
      {
        return localBitmap3;
      }
    }
    ImageLoadHandler localImageLoadHandler = new ImageLoadHandler(this, paramBitmapCallback, paramString);
    BitmapLoadTask localBitmapLoadTask = new BitmapLoadTask(this, paramContext, paramString, localImageLoadHandler);
    this.executor.execute(localBitmapLoadTask);
    return null;
  }

  /**
   * Only a live bitmap is recycled and removed; an entry that is cleared or already recycled stays
   * in the map.
   */
  public final void recycleBitmap(String paramString)
  {
    if (this.cache.containsKey(paramString))
    {
      Bitmap localBitmap = (Bitmap)((SoftReference)this.cache.get(paramString)).get();
      if ((localBitmap != null) && (!localBitmap.isRecycled()))
      {
        localBitmap.recycle();
        this.cache.remove(paramString);
        System.gc();
      }
    }
  }

  /**
   * The static options change too, so every later decode, including fetchBitmap, uses the new
   * sample size.
   */
  public final void setLowMemory(boolean paramBoolean)
  {
    this.lowMemory = paramBoolean;
    decodeOptions.inSampleSize = paramBoolean ? 2 : 1;
  }

  /**
   * Map entries are kept, so later loadAsync calls find them recycled and queue a reload.
   */
  public final void recycleAll()
  {
    for (Map.Entry localEntry : (Set<Map.Entry>)this.cache.entrySet())
    {
      Bitmap localBitmap = (Bitmap)((SoftReference)localEntry.getValue()).get();
      if ((localBitmap != null) && (!localBitmap.isRecycled()))
        localBitmap.recycle();
    }
    System.gc();
  }

  /**
   * When storage is not mounted, this returns the fixed /sdcard path.
   */
  private static String getStorageRoot()
  {
    String str;
    if (Environment.getExternalStorageState().equals("mounted"))
      str = Environment.getExternalStorageDirectory().getPath();
    else
      str = "/sdcard";
    return str;
  }

  /**
   * Blocks on disk and network. Returns null for a blank URL, an OutOfMemoryError during decoding
   * or an IO failure while downloading.
   */
  public static Bitmap fetchBitmap(Context paramContext, String paramString)
  {
    Bitmap result = null;

    if (CommonUtils.isBlank(paramString)){
      return result;
    }

    // the cache file is named after the URL's hash code
    String str = Integer.valueOf(paramString.hashCode()).toString();

    File localFile = null;
    URL localURL;
    String localObject2;
    if (Environment.getExternalStorageState().equals("mounted"))
      localFile = new File(getStorageRoot() + "/coolgagalife/", str);
    else
      localFile = new File(paramContext.getCacheDir().getAbsolutePath(), str);

    String str2 = localFile.getPath();
    if (localFile.exists())
    {
      try
      {
        result = BitmapFactory.decodeFile(str2, decodeOptions);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        System.gc();
      }

      return result;
    }

    // FileOutputStream does not create missing parent directories, so the folder is made first.
    if (!localFile.getParentFile().isDirectory())
      localFile.getParentFile().mkdirs();

    if ((localFile.exists()) || (localFile.isDirectory()))
    {
      localObject2 = localFile.toString();
      try{
        result = BitmapFactory.decodeFile(localObject2, decodeOptions);
      }catch(OutOfMemoryError localOutOfMemoryError){
        System.gc();
      }
      return result;
    }

    try{
      FileOutputStream ou = new FileOutputStream(localFile);
      localURL = new URL(paramString);
      // openStream, not getContent: a desktop JVM answers getContent for images with an image
      // producer, Android with the stream.
      InputStream is = localURL.openStream();
      // Copies one byte at a time until read returns -1 at the end of the stream.
      int i = is.read();
      while (i != -1) {
        ou.write(i);
        i = is.read();
      }
      ou.close();
      is.close();
      result = BitmapFactory.decodeFile(localFile.toString(), decodeOptions);
    }catch(OutOfMemoryError n){
      System.gc();
    }catch(IOException io){
      // drop the incomplete download so a later call fetches it again
      localFile.delete();
    }

    return result;
  }

  /**
   * Deletes the files directly inside the external folder and returns true unless something
   * throws, even when the folder is missing. The cache-directory fallback is not touched.
   */
  public static boolean clearDiskCache()
  {
    boolean bool=false;
    try
    {
      String localObject=ImageCache.getStorageRoot() + "/coolgagalife/";
      File localObject2 = new File(localObject);
      File[] files = localObject2.listFiles();
      if ((files != null) && (files.length > 0)) {
        int i=0;
        int j = files.length;
        while (i<j){
          File localFile= files[i];
          localFile.delete();
          i++;
        }
      }
      bool=true;
    } catch (Exception localException){
    }
    return bool;
  }

}
