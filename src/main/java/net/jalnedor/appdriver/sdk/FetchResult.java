/*
 * Holds the outcome of one HttpFetcher request: statusCode stays -1 and body stays an empty array
 * until the fetcher fills them.
 */
package net.jalnedor.appdriver.sdk;

public final class FetchResult
{
    public byte[] body;
    final HttpFetcher client;
    public int statusCode;

    public FetchResult(HttpFetcher paramHttpFetcher)
    {
      this.client = paramHttpFetcher;
      this.statusCode = -1;
      this.body = new byte[0];
    }
}
