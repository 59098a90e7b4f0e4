/*
 * Interface with a single no-argument method, onComplete, that returns nothing.
 */
package com.bririvan.life.util;

public abstract interface Callback
{
  public abstract void onComplete();
}
