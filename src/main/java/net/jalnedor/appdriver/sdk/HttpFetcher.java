/*
 * Wraps one HttpRequester call and copies its status code and body into a FetchResult tied to this
 * fetcher.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;

import com.jalnedor.kiri.net.HttpRequester;
import com.jalnedor.kiri.net.NetResponse;

/**
 * Blocking GET for the SDK's loaders. The request itself is the client library's HttpRequester;
 * it never throws, and a request that gets no answer gives status -1 and an empty body.
 */
final class HttpFetcher
{
  final FetchResult fetch(Context context, String url, boolean retry)
  {
    // retry is passed through unchanged; callers check statusCode, since no exception reaches
    // them.
    NetResponse response = new HttpRequester().request(context, url, retry);
    FetchResult result = new FetchResult(this);
    result.statusCode = response.code;
    result.body = response.body;
    return result;
  }
}
