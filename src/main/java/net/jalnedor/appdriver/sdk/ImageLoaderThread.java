/*
 * Background worker that drains the loader's request stack. It waits on the stack's monitor while
 * the stack is empty, pops a request and fetches its bitmap. It then stores the bitmap in the
 * memory cache and posts it to the UI thread only if imageViews still maps the view to the same
 * URL. Interruption or any exception ends the loop.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Activity;
import android.graphics.Bitmap;

final class ImageLoaderThread extends Thread
{
  final ImageLoader3 imageLoader;

  ImageLoaderThread(ImageLoader3 imageLoader)
  {
    this.imageLoader = imageLoader;
  }

  public final void run()
  {
    try
    {
      while (true)
      {
        // The size check runs outside the lock; wait needs the Stack's monitor, so whoever pushes
        // requests must call notify on that same Stack.
        if (this.imageLoader.requestQueue.queue.size() == 0)
          synchronized (this.imageLoader.requestQueue.queue)
          {
            this.imageLoader.requestQueue.queue.wait();
          }
        if (this.imageLoader.requestQueue.queue.size() != 0)
        {
          ImageRequest request;
          synchronized (this.imageLoader.requestQueue.queue)
          {
            // Stack.pop takes the most recently pushed request first.
            request = (ImageRequest)this.imageLoader.requestQueue.queue.pop();
          }
          Bitmap bitmap = ImageLoader3.fetchBitmap(this.imageLoader, request.url);
          if (bitmap == null)
            continue;
          this.imageLoader.memoryCache.put(request.url, bitmap);
          String url = (String)this.imageLoader.imageViews.get(request.imageView);
          // Only show the bitmap if the view still waits for this url
          if ((url != null) && (url.equals(request.url)))
          {
            BitmapDisplayTask displayTask = new BitmapDisplayTask(this.imageLoader, bitmap, request.imageView);
            ((Activity)request.imageView.getContext()).runOnUiThread(displayTask);
          }
        }
        // Thread.interrupted also clears the flag; an interrupt during wait throws
        // InterruptedException, and the catch below ends the loop either way.
        if (Thread.interrupted())
        {
          throw new InterruptedException();
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}
