// Stand-in for the Weibo SDK's Oauth2AccessToken under its obfuscated name.
package com.weibo.sdk.android;

public class a_2 extends Oauth2AccessToken
{
  public a_2()
  {
  }

  public a_2(String token, String expiresIn)
  {
    super(token, expiresIn);
  }
}
