// Stand-in for the WeChat open SDK's WXAPIFactory and the chat app behind it. The chat app is not
// rebuilt; settings (Java system properties) describe it:
//   wechat.installed = "false"  the chat app is missing (default: present, API level 0x22000001)
//   wechat.share = "cancel"     the user backs out of a share (default: the share is sent)
// sendReq checks the message as the SDK does (content present, thumbnail at most 32 KB); an
// accepted share is answered the way the chat app answers: later, it starts the app's
// <package>.wxapi.WXEntryActivity with the response in the intent, which handleIntent hands to
// onResp. Requests the chat app starts (command types 3 and 4) go to onReq.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class WXAPIFactory
{
  private WXAPIFactory()
  {
  }

  public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature)
  {
    // The appId and checkSignature are ignored; the SDK keeps the app id and, when checkSignature
    // is true, checks the chat app's signature.
    return new ChatApp(context);
  }

  private static final class ChatApp implements IWXAPI
  {
    private static final String COMMAND_TYPE = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String TRANSACTION = "_wxapi_baseresp_transaction";
    private static final int SEND_MESSAGE = 2;
    private static final int ERR_USER_CANCEL = -2;
    private final Context context;

    ChatApp(Context context)
    {
      this.context = context;
    }

    @Override
    public boolean registerApp(String appId)
    {
      return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled()
    {
      return !"false".equals(System.getProperty("wechat.installed"));
    }

    @Override
    public int getWXAppSupportAPI()
    {
      return isWXAppInstalled() ? 0x22000001 : 0;
    }

    @Override
    public boolean sendReq(BaseReq req)
    {
      if (!isWXAppInstalled() || !(req instanceof SendMessageToWX.Req))
        return false;
      WXMediaMessage message = ((SendMessageToWX.Req) req).message;
      if (message == null || !message.checkArgs())
        return false;
      final Intent answer = new Intent();
      answer.setComponent(new ComponentName(context.getPackageName(),
          context.getPackageName() + ".wxapi.WXEntryActivity"));
      answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      answer.putExtra(COMMAND_TYPE, SEND_MESSAGE);
      boolean cancelled = "cancel".equals(System.getProperty("wechat.share"));
      answer.putExtra(ERR_CODE, cancelled ? ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
      answer.putExtra(TRANSACTION, req.transaction);
      new Handler(Looper.getMainLooper()).post(new Runnable()
      {
        @Override
        public void run()
        {
          context.startActivity(answer);
        }
      });
      return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
    {
      int type = intent == null ? 0 : intent.getIntExtra(COMMAND_TYPE, 0);
      if (type == 1 || type == SEND_MESSAGE)
      {
        BaseResp resp = new BaseResp();
        // Only errCode is filled in; the transaction put in the answer is not read back, while the
        // SDK's response also carries the transaction.
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
        handler.onResp(resp);
        return true;
      }
      if (type == 3 || type == 4)
      {
        // An empty request, not the typed request the SDK builds from the intent.
        handler.onReq(new BaseReq());
        return true;
      }
      return false;
    }
  }
}
