// Stand-in for the Weibo SDK's Oauth2AccessToken: an access token and its expiry time (ms since
// the epoch, 0 = no expiry). Readable and obfuscated member names both appear in the app.
package com.weibo.sdk.android;

public class Oauth2AccessToken
{
  private String token = "";
  private long expiresTime;

  public Oauth2AccessToken()
  {
  }

  /** expiresIn is in seconds from now; an empty or non-numeric value leaves no expiry. */
  public Oauth2AccessToken(String token, String expiresIn)
  {
    c(token);
    try
    {
      a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
    }
    catch (NumberFormatException e)
    {
      a(0L);
    }
  }

  public boolean isSessionValid()
  {
    return token.length() > 0 && (expiresTime == 0L || System.currentTimeMillis() < expiresTime);
  }

  /** isSessionValid */
  public boolean a()
  {
    return isSessionValid();
  }

  /** getToken */
  public String b()
  {
    return token;
  }

  /** setToken */
  public void c(String token)
  {
    this.token = token == null ? "" : token;
  }

  /** getExpiresTime */
  public long d()
  {
    return expiresTime;
  }

  /** setExpiresTime */
  public void a(long expiresTime)
  {
    this.expiresTime = expiresTime;
  }
}
