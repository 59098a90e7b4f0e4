// Stand-in for the WeChat open SDK's WXWebpageObject: a shared web page link (1 to 10240
// characters).
package com.tencent.mm.sdk.openapi;

public final class WXWebpageObject implements WXMediaMessage.IMediaObject
{
  public String webpageUrl;

  @Override
  public boolean checkArgs()
  {
    return webpageUrl != null && webpageUrl.length() > 0 && webpageUrl.length() <= 10240;
  }
}
