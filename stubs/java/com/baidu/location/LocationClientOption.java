// Stand-in for the Baidu location SDK's LocationClientOption: the request options (address type,
// GPS on/off, coordinate system). The stand-in keeps them; the fix it reports does not depend on
// them.
package com.baidu.location;

public final class LocationClientOption
{
  private String addrType = "";
  private boolean openGps;
  private String coorType = "gcj02";

  public void setAddrType(String addrType)
  {
    this.addrType = addrType;
  }

  public void setOpenGps(boolean openGps)
  {
    this.openGps = openGps;
  }

  public void setCoorType(String coorType)
  {
    this.coorType = coorType;
  }
}
