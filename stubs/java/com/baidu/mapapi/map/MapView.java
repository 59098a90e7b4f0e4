// Stand-in for the Baidu map SDK's MapView. No map tiles are drawn (the renderer and its map data
// are not rebuilt): it is a plain FrameLayout, usable in layouts, that keeps a centre and a zoom
// level, keeps its overlay list and draws the overlays (markers, the user's position) over a plain
// background in a Web-Mercator projection. Child views added with MapView.LayoutParams are placed
// at their GeoPoint plus the pixel offsets. A tap, when clicks are enabled, goes to the topmost
// ItemizedOverlay that has a marker under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout
{
  private static final float MIN_ZOOM = 3.0F;
  private static final float MAX_ZOOM = 19.0F;
  private static final double EARTH_RADIUS_M = 6378137.0D;

  private final MapController controller = new MapController(this);
  private final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
  // The SDK starts at the centre of Beijing, zoom level 12.
  private GeoPoint center = new GeoPoint(39915000, 116404000);
  private float zoom = 12.0F;
  boolean clickEnabled = true;

  public MapView(Context context)
  {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setWillNotDraw(false);
    if (getBackground() == null)
      setBackgroundColor(0xFFECE8DF);
  }

  public MapController getController()
  {
    return controller;
  }

  public List<Overlay> getOverlays()
  {
    return overlays;
  }

  public GeoPoint getMapCenter()
  {
    return center;
  }

  public float getZoomLevel()
  {
    return zoom;
  }

  /** Draws the overlays and places the child views again. */
  public void refresh()
  {
    requestLayout();
    invalidate();
  }

  /** No zoom buttons are drawn by the stand-in. */
  public void setBuiltInZoomControls(boolean on)
  {
  }

  public void destroy()
  {
    // Only overlays and child views are cleared; the SDK's destroy also frees its map engine.
    overlays.clear();
    removeAllViews();
  }

  /**
   * Empty: the SDK's MapView pauses its map rendering here.
   */
  public void onPause()
  {
  }

  /**
   * Empty: the SDK's MapView resumes its map rendering here.
   */
  public void onResume()
  {
  }

  public void onSaveInstanceState(Bundle state)
  {
    state.putInt("mapview.latE6", center.getLatitudeE6());
    state.putInt("mapview.lonE6", center.getLongitudeE6());
    state.putFloat("mapview.zoom", zoom);
  }

  public void onRestoreInstanceState(Bundle state)
  {
    if (state != null && state.containsKey("mapview.latE6"))
      moveTo(new GeoPoint(state.getInt("mapview.latE6"), state.getInt("mapview.lonE6")),
          state.getFloat("mapview.zoom", zoom));
  }

  void moveTo(GeoPoint point, float level)
  {
    center = point;
    zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
    refresh();
  }

  private double worldPixels()
  {
    return 256.0D * Math.pow(2.0D, zoom) * getResources().getDisplayMetrics().density;
  }

  private static double mercatorX(int lonE6)
  {
    return (lonE6 / 1e6 + 180.0D) / 360.0D;
  }

  private static double mercatorY(int latE6)
  {
    double lat = Math.toRadians(latE6 / 1e6);
    return (1.0D - Math.log(Math.tan(lat) + 1.0D / Math.cos(lat)) / Math.PI) / 2.0D;
  }

  Point toPixels(GeoPoint point)
  {
    double world = worldPixels();
    int x = (int) Math.round(getWidth() / 2.0D
        + (mercatorX(point.getLongitudeE6()) - mercatorX(center.getLongitudeE6())) * world);
    int y = (int) Math.round(getHeight() / 2.0D
        + (mercatorY(point.getLatitudeE6()) - mercatorY(center.getLatitudeE6())) * world);
    return new Point(x, y);
  }

  GeoPoint fromPixels(float x, float y)
  {
    double world = worldPixels();
    double mx = mercatorX(center.getLongitudeE6()) + (x - getWidth() / 2.0D) / world;
    double my = mercatorY(center.getLatitudeE6()) + (y - getHeight() / 2.0D) / world;
    double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0D - 2.0D * my))));
    return new GeoPoint((int) Math.round(lat * 1e6), (int) Math.round((mx * 360.0D - 180.0D) * 1e6));
  }

  float metresToPixels(float metres, double latitude)
  {
    double metresPerPixel = Math.cos(Math.toRadians(latitude)) * 2.0D * Math.PI * EARTH_RADIUS_M
        / worldPixels();
    return (float) (metres / metresPerPixel);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (!(child.getLayoutParams() instanceof LayoutParams))
        continue;
      LayoutParams params = (LayoutParams) child.getLayoutParams();
      if (params.point == null)
        continue;
      Point p = toPixels(params.point);
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      int x = p.x + params.x - (params.alignment == LayoutParams.BOTTOM_CENTER ? w / 2 : 0);
      int y = p.y + params.y - (params.alignment == LayoutParams.BOTTOM_CENTER ? h : 0);
      child.layout(x, y, x + w, y + h);
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    for (Overlay overlay : new ArrayList<Overlay>(overlays))
      overlay.draw(canvas, this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Only a finger lift is handled, as a tap wherever the gesture began; dragging and pinching
    // never move the map here, as they do in the SDK.
    if (event.getActionMasked() == MotionEvent.ACTION_UP && clickEnabled)
    {
      GeoPoint point = fromPixels(event.getX(), event.getY());
      for (int i = overlays.size() - 1; i >= 0; i--)
      {
        Overlay overlay = overlays.get(i);
        if (overlay instanceof ItemizedOverlay && ((ItemizedOverlay) overlay).onTap(point, this))
          break;
      }
    }
    return true;
  }

  /** Places a child view at a map position: its anchor (per alignment) on the point, moved by x, y pixels. */
  public static class LayoutParams extends FrameLayout.LayoutParams
  {
    public static final int BOTTOM_CENTER = 81;
    public GeoPoint point;
    public int x;
    public int y;
    public int alignment;

    public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment)
    {
      super(width, height);
      this.point = point;
      this.x = x;
      this.y = y;
      this.alignment = alignment;
    }
  }
}
