/*
 * Builds a signed URL for one user's data, with no body, adding the id as a query parameter after
 * signing.
 */
package com.jalnedor.kiri.api;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.SignUtil;

public final class UserRequest
  implements RequestSource
{
  private int userId;

  public final void setUserId(int userId)
  {
    this.userId = userId;
  }

  @Override
  public final int getRequestType()
  {
    return 0;
  }

  @Override
  public final String getPostData()
  {
    return null;
  }

  @Override
  public final String getUrl()
  {
    // The id joins with no separator: userId 42 signs "user_id42" and appends "&user_id=42"; it is
    // 0 until setUserId is called.
    String[] signParams = { "users.show", "user_id" + this.userId };
    String str = SignUtil.encode(SignUtil.buildSignSource(signParams));
    str = "sign=" + str;
    String url = ApiConfig.buildUrl(1008, str);
    return url + "&user_id=" + this.userId;
  }

  @Override
  public final String getPriority()
  {
    return "high";
  }
}
