// Stand-in for the Baidu map SDK's MKGeneralListener: BMapManager reports network and key
// (permission) problems to it.
package com.baidu.mapapi;

public interface MKGeneralListener
{
  void onGetNetworkState(int state);

  void onGetPermissionState(int state);
}
