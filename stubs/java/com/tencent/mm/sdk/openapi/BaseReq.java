// Stand-in for the WeChat open SDK's BaseReq: a request between the app and the chat app.
package com.tencent.mm.sdk.openapi;

public class BaseReq
{
  public String transaction;
}
