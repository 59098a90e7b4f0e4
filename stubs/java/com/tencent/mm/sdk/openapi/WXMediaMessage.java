// Stand-in for the WeChat open SDK's WXMediaMessage: what a share sends (a media object, title,
// description, thumbnail of at most 32 KB).
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage
{
  public IMediaObject mediaObject;
  public String title;
  public String description;
  public byte[] thumbData;

  public WXMediaMessage()
  {
  }

  public WXMediaMessage(IMediaObject mediaObject)
  {
    this.mediaObject = mediaObject;
  }

  boolean checkArgs()
  {
    // Title and description lengths go unchecked here; the SDK limits them too.
    return mediaObject != null && mediaObject.checkArgs()
        && (thumbData == null || thumbData.length <= 32768);
  }

  /** The shared content; checkArgs tells whether the chat app would accept it. */
  public interface IMediaObject
  {
    boolean checkArgs();
  }
}
