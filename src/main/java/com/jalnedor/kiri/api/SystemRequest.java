/*
 * Builds a signed request URL with no body: the single sign source "systems.pierce" is encoded by
 * SignUtil, prefixed with "sign=", and passed to ApiConfig.buildUrl with 1050.
 */
package com.jalnedor.kiri.api;

import android.content.Context;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.SignUtil;

public final class SystemRequest
  implements RequestSource
{
  /**
   * The context argument is not kept.
   */
  public SystemRequest(Context context)
  {
  }

  @Override
  public final String getUrl()
  {
    String[] signParams = { "systems.pierce" };
    String str = SignUtil.encode(SignUtil.buildSignSource(signParams));
    str = "sign=" + str;
    return ApiConfig.buildUrl(1050, str);
  }

  @Override
  public final String getPostData()
  {
    return null;
  }
  
  @Override
  public final int getRequestType()
  {
    return 0;
  }

  @Override
  public final String getPriority()
  {
    return "high";
  }
}
