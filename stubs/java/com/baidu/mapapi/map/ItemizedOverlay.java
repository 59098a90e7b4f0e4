// Stand-in for the Baidu map SDK's ItemizedOverlay: a list of markers on a MapView, in insertion
// order. Each marker is drawn with its bottom centre on its point (the item's own image, else the
// overlay's default); a tap on the map is passed to onTap(GeoPoint, MapView), which finds the
// topmost marker under it and calls onTap(index).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay
{
  private final Drawable defaultMarker;
  private final MapView mapView;
  private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

  public ItemizedOverlay(Drawable defaultMarker, MapView mapView)
  {
    this.defaultMarker = defaultMarker;
    this.mapView = mapView;
  }

  public OverlayItem getItem(int index)
  {
    return items.get(index);
  }

  public void addItem(OverlayItem item)
  {
    items.add(item);
    mapView.invalidate();
  }

  public void addItem(List<OverlayItem> list)
  {
    items.addAll(list);
    mapView.invalidate();
  }

  /** The item's marker or data changed: it is drawn anew. */
  public void updateItem(OverlayItem item)
  {
    mapView.invalidate();
  }

  protected boolean onTap(int index)
  {
    return false;
  }

  public boolean onTap(GeoPoint point, MapView view)
  {
    Point pixel = view.toPixels(point);
    for (int i = items.size() - 1; i >= 0; i--)
    {
      Rect bounds = bounds(items.get(i), view);
      if (bounds != null && bounds.contains(pixel.x, pixel.y))
        return onTap(i);
    }
    return false;
  }

  @Override
  void draw(Canvas canvas, MapView view)
  {
    for (OverlayItem item : items)
    {
      Rect bounds = bounds(item, view);
      if (bounds == null)
        continue;
      Drawable marker = marker(item);
      marker.setBounds(bounds);
      marker.draw(canvas);
    }
  }

  private Drawable marker(OverlayItem item)
  {
    return item.marker != null ? item.marker : defaultMarker;
  }

  private Rect bounds(OverlayItem item, MapView view)
  {
    Drawable marker = marker(item);
    if (marker == null || item.point == null)
      return null;
    Point p = view.toPixels(item.point);
    int w = Math.max(marker.getIntrinsicWidth(), 1);
    int h = Math.max(marker.getIntrinsicHeight(), 1);
    return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
  }
}
