/*
 * Checks DrawableLoader's memory cache and its failure path against a LocalServer that answers 200
 * and then 404, serving a small PNG made with ImageIO. load returns null while a fetch is running
 * and reports later through the listener, which queues the drawable or, when there is no data, the
 * status. init is called with the context before getInstance, and the server is stopped in finally
 * even if an assertion fails.
 */
package com.jalnedor.kiri.appstore.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jalnedor.kiri.net.LocalServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawableLoaderTest
{
  @Test
  public void fetchesOnceThenAnswersFromMemoryAndNullOnFailure() throws Exception
  {
    LocalServer server = new LocalServer(200, 404);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A blank 4 by 4 RGB image, enough to decode into a Drawable.
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
    server.serve(png.toByteArray());
    try
    {
      Context context = RuntimeEnvironment.getApplication();
      DrawableLoader.init(context);
      DrawableLoader loader = DrawableLoader.getInstance();
      BlockingQueue<Object> got = new ArrayBlockingQueue<Object>(4);
      ImageLoadListener listener = (status, data) -> got.add(data == null ? status : data);

      // The first load of a URL returns null and fetches in the background.
      assertNull(loader.load(context, false, server.url("/a.png"), listener));
      Object drawable = got.poll(10, TimeUnit.SECONDS);
      assertTrue(drawable instanceof Drawable);
      // The same URL again returns the very object already delivered, straight from memory.
      assertSame(drawable, loader.load(context, false, server.url("/a.png"), listener));

      assertNull(loader.load(context, false, server.url("/b.png"), listener));
      // The 404 arrives as a status without data.
      assertEquals(404, got.poll(10, TimeUnit.SECONDS));
      // Only two requests in all: the cached /a.png was not fetched a second time.
      assertEquals(2, server.requests.size());
    }
    finally
    {
      server.stop();
    }
  }
}
