// Stand-in for the WeChat open SDK's IWXAPI: the app's handle on the chat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI
{
  boolean registerApp(String appId);

  boolean isWXAppInstalled();

  int getWXAppSupportAPI();

  boolean sendReq(BaseReq req);

  boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
