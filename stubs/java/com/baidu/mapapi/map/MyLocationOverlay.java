// Stand-in for the Baidu map SDK's MyLocationOverlay: shows the user's position (set with setData)
// as a dot inside a translucent circle of the fix's accuracy radius.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MyLocationOverlay extends Overlay
{
  private final MapView mapView;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private LocationData data;

  public MyLocationOverlay(MapView mapView)
  {
    this.mapView = mapView;
  }

  public void setData(LocationData data)
  {
    this.data = data;
    mapView.invalidate();
  }

  @Override
  void draw(Canvas canvas, MapView view)
  {
    if (data == null)
      return;
    Point p = view.toPixels(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
    paint.setColor(0x332F6FD6);
    canvas.drawCircle(p.x, p.y, view.metresToPixels(data.accuracy, data.latitude), paint);
    paint.setColor(0xFF2F6FD6);
    // The direction is not drawn; the SDK's location icon turns to show the heading.
    canvas.drawCircle(p.x, p.y, 8.0F, paint);
  }
}
