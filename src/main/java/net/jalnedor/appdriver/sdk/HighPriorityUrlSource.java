package net.jalnedor.appdriver.sdk;

final class HighPriorityUrlSource
  implements TextSource
{
  private String url;

  public HighPriorityUrlSource()
  {
  }

  @Override
  public final String getPrimaryText()
  {
    String str1;
    // A URL containing "http:" or "https:" is used as is, and any other URL is appended to
    // baseUrl. setUrl must run first.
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
    return "high";
  }

  public final void setUrl(String paramString)
  {
    this.url = paramString;
  }
}
