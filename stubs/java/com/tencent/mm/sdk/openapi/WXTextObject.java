// Stand-in for the WeChat open SDK's WXTextObject: shared text (1 to 10240 characters).
package com.tencent.mm.sdk.openapi;

public final class WXTextObject implements WXMediaMessage.IMediaObject
{
  public String text;

  @Override
  public boolean checkArgs()
  {
    return text != null && text.length() > 0 && text.length() <= 10240;
  }
}
