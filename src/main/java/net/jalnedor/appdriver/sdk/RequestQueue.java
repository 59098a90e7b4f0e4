/*
 * Owns the pending ImageRequest stack, whose monitor ImageLoaderThread also waits on.
 */
package net.jalnedor.appdriver.sdk;

import java.util.Stack;

final class RequestQueue
{
  final ImageLoader3 imageLoader;
  Stack queue;

  RequestQueue(ImageLoader3 imageLoader)
  {
    this.imageLoader = imageLoader;
    this.queue = new Stack();
  }
}
