/*
 * Sends one down/up pair to a MapView at the screen position of a GeoPoint, so a test can tap
 * whatever is drawn there.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Test support: a finger tap on the map stand-in, where a point shows on the screen. */
public final class MapTouch
{
  private MapTouch()
  {
  }

  /** Taps just above point, on the marker that stands there. */
  public static void tap(MapView map, GeoPoint point)
  {
    Point p = map.toPixels(point);
    long t = SystemClock.uptimeMillis();
    // Both events share down time t, and the up comes 50 ms later at the same point, 3 px above
    // the projected pixel.
    map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0));
    map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
  }
}
