// Stand-in for the Baidu map SDK's DistanceUtil: the great-circle (haversine) distance between two
// points, in metres, on a sphere of the Earth's mean radius (6 371 000 m).
package com.baidu.mapapi.utils;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class DistanceUtil
{
  private static final double EARTH_RADIUS_M = 6371000.0D;

  private DistanceUtil()
  {
  }

  /** Metres between the two points; -1 when either is missing, as the SDK answers. */
  public static double getDistance(GeoPoint from, GeoPoint to)
  {
    if (from == null || to == null)
      return -1.0D;
    double lat1 = Math.toRadians(from.getLatitudeE6() / 1e6);
    double lat2 = Math.toRadians(to.getLatitudeE6() / 1e6);
    double dLat = lat2 - lat1;
    double dLon = Math.toRadians((to.getLongitudeE6() - from.getLongitudeE6()) / 1e6);
    double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0D, Math.sqrt(h)));
  }
}
