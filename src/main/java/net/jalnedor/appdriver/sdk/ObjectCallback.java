/*
 * Receives a status code and a result object; the object's type depends on the request.
 */
package net.jalnedor.appdriver.sdk;

public abstract interface ObjectCallback
{
  public abstract void onResult(int paramInt, Object paramObject);
}
