// Stand-in for the WeChat open SDK's SendMessageToWX: the share request (scene 0 chat, 1 moments).
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX
{
  private SendMessageToWX()
  {
  }

  public static class Req extends BaseReq
  {
    public WXMediaMessage message;
    /**
     * Not read by the sendReq here; the SDK passes it to the chat app.
     */
    public int scene;
  }
}
