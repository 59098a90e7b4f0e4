/*
 * URL source tagged "low". A URL containing "http:" or "https:" is returned unchanged; any other
 * URL is joined to ImageSourceLoader.baseUrl, so "img/a.png" becomes baseUrl followed by
 * "img/a.png". setUrl must be called first.
 */
package net.jalnedor.appdriver.sdk;

final class LowPriorityUrlSource
  implements TextSource
{
  private String url;

  @Override
  public final String getPrimaryText()
  {
    String str1;
    if (this.url.contains("http:") || this.url.contains("https:"))
    {
      str1 = this.url;
    }
    else
    {
      String str2 = ImageSourceLoader.baseUrl;
      str1 = str2 + this.url;
    }
    return str1;
  }

  @Override
  public final String getSecondaryText()
  {
    return "low";
  }

  public final void setUrl(String paramString)
  {
    this.url = paramString;
  }
}
