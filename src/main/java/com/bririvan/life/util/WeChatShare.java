/*
 * Sends a text message or a web page link to WeChat through the WeChat SDK. Both methods check, in
 * turn, that the network is available, that WeChat is installed and, for paramInt 1 only, that its
 * API level is high enough. They show a toast and return at the first failed check. Each call
 * stores its context in the static shareContext, which the web page path then reads to decode the
 * fallback logo thumbnail. Neither method reports the send result to its caller.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.bririvan.life.activity.R;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

public final class WeChatShare
{

  private static Context shareContext = null;

  public static void shareTextToWeChat(Context paramContext, String paramString1, String paramString2, int paramInt){
	  if (!HttpUtil.isNetworkAvailable(paramContext)){
	      Toast.makeText(paramContext, "当前网络不可用，请稍后再试！", Toast.LENGTH_SHORT).show();
	      return;
      }
	  shareContext = paramContext;
	  
      IWXAPI localIWXAPI = WXAPIFactory.createWXAPI(paramContext, "YOUR_WECHAT_APP_ID", false);
      localIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
      if (!localIWXAPI.isWXAppInstalled())
      {
        Toast.makeText(paramContext, R.string.weixin_is_not_install, Toast.LENGTH_SHORT).show();
        return;
      }
      // Only paramInt 1 needs the installed WeChat to report an API level above 553779201; other
      // values skip this check.
      if ((paramInt == 1) && (localIWXAPI.getWXAppSupportAPI() <= 553779201))
      {
        Toast.makeText(paramContext, "当前微信版本不支持分享到朋友圈！", Toast.LENGTH_SHORT).show();
        return;
      }
      WXTextObject localWXTextObject = new WXTextObject();
      localWXTextObject.text = paramString1;
      WXMediaMessage localWXMediaMessage = new WXMediaMessage();
      localWXMediaMessage.mediaObject = localWXTextObject;
      localWXMediaMessage.description = paramString2;
      SendMessageToWX.Req localReq = new SendMessageToWX.Req();
      localReq.transaction = String.valueOf(System.currentTimeMillis());
      localReq.message = localWXMediaMessage;
      // paramInt 1 gives scene 1 and paramInt 2 gives scene 0; any other value leaves scene at the
      // Req object's default.
      if (paramInt == 1)
        localReq.scene = 1;
      else if (paramInt == 2)
        localReq.scene = 0;
      localIWXAPI.sendReq(localReq);
    
  }

  /**
   * paramString1 is the description, paramString2 the title, paramString3 the page url and
   * imageUrl the key of a cached thumbnail; paramBoolean is copied into ApiConfig.isNetworkReady
   * before sending.
   */
  public static void shareWebpageToWeChat(Context appContext, String paramString1, String paramString2, String imageUrl, String paramString3, int paramInt, boolean paramBoolean)
  {
	  if (!HttpUtil.isNetworkAvailable(appContext)){
	      Toast.makeText(appContext, "当前网络不可用，请稍后再试！", Toast.LENGTH_SHORT).show();
	      return;
      }
	  shareContext = appContext;
	  
      IWXAPI localIWXAPI = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", false);
      localIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
      if (!localIWXAPI.isWXAppInstalled())
      {
        Toast.makeText(appContext, R.string.weixin_is_not_install, Toast.LENGTH_SHORT).show();
        return;
      }
      if ((paramInt == 1) && (localIWXAPI.getWXAppSupportAPI() <= 553779201))
      {
        Toast.makeText(appContext, "当前微信版本不支持分享到朋友圈！", Toast.LENGTH_SHORT).show();
        return;
      }
      if(paramBoolean){
    	  ApiConfig.isNetworkReady = true;
      }else{
    	  ApiConfig.isNetworkReady = false;
      }
      
      WXWebpageObject localWXWebpageObject = new WXWebpageObject();
      // A blank page url falls back to a fixed default address.
      if(CommonUtils.isBlank(paramString3)){
          localWXWebpageObject.webpageUrl = "http://app.example/";
      }else{
          localWXWebpageObject.webpageUrl = paramString3;
      }
      
      WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
      localWXMediaMessage.description = paramString1;
      localWXMediaMessage.title = paramString2;
      if (CommonUtils.isBlank(imageUrl)) {
        // shareContext was just set to appContext, so this reads the app logo from its resources.
        localWXMediaMessage.thumbData = CommonUtils.toThumbnailBytes(BitmapFactory.decodeResource(shareContext.getResources(), R.drawable.logo), false);
      }else{
    	  String f = "";
          File cchDir = null;
    	  // The cached file is named by imageUrl.hashCode(): it sits under sampleapp on external
    	  // storage when that is mounted, else in the app cache directory. A hash can be negative,
    	  // e.g. -42 gives the name -42.
    	  if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		  cchDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"sampleapp" + File.separator + imageUrl.hashCode());
          } else {
              cchDir = new File(shareContext.getCacheDir().getAbsolutePath(), imageUrl.hashCode() + "");
          }
          f = cchDir.getPath();
          Bitmap bitmap =null;
          // Nothing is downloaded here; a missing or undecodable file falls back to the logo
          // thumbnail.
          if (cchDir.exists()) {
           bitmap = BitmapFactory.decodeFile(f);
          } 
          if(bitmap !=null){
              localWXMediaMessage.thumbData = CommonUtils.toThumbnailBytes(bitmap, false);
          }else{
        	  localWXMediaMessage.thumbData = CommonUtils.toThumbnailBytes(BitmapFactory.decodeResource(shareContext.getResources(), R.drawable.logo), false);
          }
      }
      
      SendMessageToWX.Req localReq = new SendMessageToWX.Req();
      localReq.transaction = String.valueOf(System.currentTimeMillis());
      localReq.message = localWXMediaMessage;
      if (paramInt == 1)
        localReq.scene = 1;
      else if (paramInt == 2)
        localReq.scene = 0;
      localIWXAPI.sendReq(localReq);
  }
  
  
  
}
