// Stand-in for the Baidu location SDK's BDLocation: one position fix (degrees, accuracy radius in
// metres, heading, street address), as LocationClient hands it to its listeners.
package com.baidu.location;

public final class BDLocation
{
  private final double latitude;
  private final double longitude;
  private final float radius;
  private final float direction;
  private final String address;

  BDLocation(double latitude, double longitude, float radius, float direction, String address)
  {
    this.latitude = latitude;
    this.longitude = longitude;
    this.radius = radius;
    this.direction = direction;
    this.address = address;
  }

  public String getAddrStr()
  {
    return address;
  }

  public double getLatitude()
  {
    return latitude;
  }

  public double getLongitude()
  {
    return longitude;
  }

  public float getRadius()
  {
    return radius;
  }

  // The SDK spells it this way.
  public float getDerect()
  {
    return direction;
  }
}
