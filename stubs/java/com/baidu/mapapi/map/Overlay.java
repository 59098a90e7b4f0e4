// Stand-in for the Baidu map SDK's Overlay: the base of everything a MapView keeps in its overlay
// list and draws over the map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay
{
  void draw(Canvas canvas, MapView mapView)
  {
  }
}
