// Stand-in for the Baidu map SDK's NaviPara: start and end of a route handed to the map app.
package com.baidu.mapapi.navi;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class NaviPara
{
  public GeoPoint startPoint;
  public String startName;
  public GeoPoint endPoint;
  public String endName;
}
