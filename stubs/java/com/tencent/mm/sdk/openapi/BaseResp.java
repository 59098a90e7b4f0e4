// Stand-in for the WeChat open SDK's BaseResp: the chat app's answer to a request.
package com.tencent.mm.sdk.openapi;

public class BaseResp
{
  public int errCode;

  /**
   * Only ERR_OK is named here; the SDK also names its error codes.
   */
  public interface ErrCode
  {
    int ERR_OK = 0;
  }
}
