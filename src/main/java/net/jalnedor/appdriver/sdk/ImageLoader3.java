/*
 * Loads bitmaps for URLs through a file cache and HTTP. The static getBitmap path decodes a fresh
 * cached file keyed by URL plus suffix; otherwise it downloads into that file and decodes it,
 * deleting the file when both fail. The instance side holds the request stack, the UI handler, the
 * weak view-to-URL map and the memory cache that ImageLoaderThread works with, and fetchBitmap is
 * that thread's loading step. fileCache is static and replaced by each new instance.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.WeakHashMap;

import org.apache.http.client.methods.HttpGet;

public final class ImageLoader3
{
  static DiskCache fileCache;
  final Handler handler;
  final WeakHashMap imageViews = new WeakHashMap();
  private final ImageLoaderThread loaderThread = new ImageLoaderThread(this);
  final BitmapCache memoryCache;
  RequestQueue requestQueue;

  public ImageLoader3()
  {
    this.memoryCache = new BitmapCache();
    this.requestQueue = new RequestQueue(this);
    this.handler = new ImageHandler(this);
    // Priority 10 is Thread.MAX_PRIORITY; the constructor sets it but does not start the thread.
    this.loaderThread.setPriority(10);
    fileCache = new DiskCache();
  }

  /**
   * BitmapFactory.decodeFile returns null for a missing or undecodable file, so null here means
   * there is nothing usable on disk.
   */
  static Bitmap decodeFile(File file)
  {
    Bitmap bitmap = null;
    try
    {
      bitmap = BitmapFactory.decodeFile(file.getPath());
      return bitmap;
    }
    catch (Exception e)
    {
    }
    return bitmap;
  }

  /**
   * Streams the response body into the file first and then decodes from disk, so the cache keeps
   * the raw bytes. Any exception along the way gives null.
   */
  private static Bitmap downloadBitmap(String url, File file)
  {
    Bitmap bitmap = null;
    try
    {
      InputStream input = SdkUtils.createHttpClient().execute(new HttpGet(url)).getEntity().getContent();
      FileOutputStream output = new FileOutputStream(file);
      copyStream(input, output);
      output.close();
      bitmap = decodeFile(file);
      return bitmap;
    }
    catch (Exception e)
    {
    }
    return bitmap;
  }

  public static Bitmap getBitmap(String url, String cacheSuffix)
  {
    return loadBitmap(url, cacheSuffix);
  }

  // Decodes the cached file of the url, downloading it when that fails
  static Bitmap fetchBitmap(ImageLoader3 loader, String url)
  {
    File file = fileCache.getFile(url);
    Bitmap bitmap = decodeFile(file);
    return bitmap == null ? downloadBitmap(url, file) : bitmap;
  }

  /**
   * Copies in 1024-byte chunks until read returns -1; an exception ends the copy quietly, and the
   * caller's decode then decides whether what was written is usable.
   */
  private static void copyStream(InputStream input, OutputStream output)
  {
    try
    {
      byte[] buffer = new byte[1024];
      int read = 0;
      while (true)
      {
        read = input.read(buffer, 0, 1024);
        if (read == -1)
          return;
        output.write(buffer, 0, read);
      }
    }
    catch (Exception e)
    {
    }
  }

  private static Bitmap loadBitmap(String url, String cacheSuffix)
  {
    // The cache key is url concatenated with cacheSuffix, so one URL with different suffixes gets
    // separate files, while the download always fetches url alone.
    File file = fileCache.getFile(url + cacheSuffix);
    if (SdkUtils.isFileFresh(file))
    {
      Bitmap cachedBitmap = decodeFile(file);
      if (cachedBitmap != null)
        return cachedBitmap;
    }
    try
    {
      Bitmap downloadedBitmap = downloadBitmap(url, file);
      if (downloadedBitmap != null)
        return downloadedBitmap;
    }
    catch (Exception e)
    {
    }
    // Removes whatever file is left after both the cache and the download failed, so the next call
    // does not find it.
    if (file.exists())
      file.delete();
    return null;
  }
}
