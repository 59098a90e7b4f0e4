// Stand-in for the Baidu map SDK's MapController: moves its MapView (centre, zoom level) and turns
// marker taps on or off. The move is immediate; the SDK animates it.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapController
{
  private final MapView mapView;

  MapController(MapView mapView)
  {
    this.mapView = mapView;
  }

  public void animateTo(GeoPoint point)
  {
    if (point != null)
      mapView.moveTo(point, mapView.getZoomLevel());
  }

  /** Zoom levels run from 3 (world) to 19 (street), as in the SDK; others are clamped. */
  public void setZoom(float level)
  {
    mapView.moveTo(mapView.getMapCenter(), level);
  }

  public void enableClick(boolean enabled)
  {
    mapView.clickEnabled = enabled;
  }
}
