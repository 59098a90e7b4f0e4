/*
 * Routes a RequestSource to a network load chosen by its request type and priority, then hands the
 * result to a ResultListener together with the source. Type 0 loads the URL alone and type 1 also
 * sends the post data. "low" goes through AsyncLoader, and "high" starts a new thread that runs
 * ApiRequester. Any other type or priority starts nothing, and the listener is never called.
 */
package com.jalnedor.kiri.api;

import android.content.Context;

import com.jalnedor.kiri.net.AsyncLoader;

public final class AdDispatcher {
	/**
	 * Prefix that UrlRequestSource puts before relative paths; while it is null, string
	 * concatenation yields URLs that begin with "null".
	 */
	public static String baseUrl = null;
	
	public static void dispatch(Context context, RequestSource source, ResultListener listener) {
		String url = source.getUrl();
        String postData = source.getPostData();
        int requestType = source.getRequestType();
        String priority = source.getPriority();
        if (requestType == 0) {
            if ("low".equals(priority)) {
                AsyncLoader.load(context, url, new LowPriorityCallback(listener, source));
            } else if ("high".equals(priority)) {
                new HighPriorityLoader(context, source, listener).start();
            }
        } else if (requestType == 1) {
            if ("low".equals(priority)) {
                AsyncLoader.loadWithBody(context, url, postData, new LowPriorityTypedCallback(listener, source));
            } else if ("high".equals(priority)) {
                new HighPriorityTypedLoader(context, source, postData, listener).start();
            }
        }
	}
}
