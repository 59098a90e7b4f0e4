// Stand-in for the Baidu map SDK's LocationData: the position MyLocationOverlay shows (degrees,
// accuracy radius in metres, heading).
package com.baidu.mapapi.map;

public final class LocationData
{
  public double latitude;
  public double longitude;
  public float accuracy;
  public float direction;
}
