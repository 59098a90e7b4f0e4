// Stand-in for the WeChat open SDK's IWXAPIEventHandler: receives what the chat app sends back to
// the app's entry activity.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler
{
  void onReq(BaseReq req);

  void onResp(BaseResp resp);
}
