// Stand-in for the Baidu map SDK's OverlayItem: one marker of an ItemizedOverlay (position, title,
// snippet, and its own marker image when set).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.Serializable;

public class OverlayItem implements Serializable
{
  private static final long serialVersionUID = 1L;
  final GeoPoint point;
  final String title;
  final String snippet;
  transient Drawable marker;

  public OverlayItem(GeoPoint point, String title, String snippet)
  {
    this.point = point;
    this.title = title;
    this.snippet = snippet;
  }

  public GeoPoint getPoint()
  {
    return point;
  }

  public void setMarker(Drawable marker)
  {
    this.marker = marker;
  }
}
