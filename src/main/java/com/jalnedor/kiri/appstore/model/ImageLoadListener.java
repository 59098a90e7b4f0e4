/*
 * Single callback method; implementations must accept a null data argument.
 */
package com.jalnedor.kiri.appstore.model;

/**
 * Result of a load: the status and the loaded object (a parser, a Drawable), or null on failure.
 */
public interface ImageLoadListener
{
  void a(int status, Object data);
}
