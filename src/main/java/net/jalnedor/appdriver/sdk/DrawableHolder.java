/*
 * Holds a Drawable decoded from raw image bytes. setBytes replaces it, and the result is null when
 * the input is null or decoding throws any exception.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;

public final class DrawableHolder
{
  private Drawable drawable = null;

  public final Drawable getDrawable()
  {
    return this.drawable;
  }

  public final void setBytes(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte == null)
    {
      this.drawable = null;
    }
    else
    {
      try
      {
        System.gc();
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        Drawable localDrawable = Drawable.createFromStream(localByteArrayInputStream, null);
        this.drawable = localDrawable;
      }
      catch (Exception localException)
      {
        this.drawable = null;
      }
    }
  }
}
