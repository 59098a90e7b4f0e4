/*
 * Runs one HTTP exchange synchronously on the calling thread and reports a single code and body to
 * an HttpCallback. The four load overloads differ only in whether the URL comes from a
 * RequestSource or is passed directly, and in whether a body is sent; each uses a fresh
 * HttpRequester. A 308 is retried once. A 401 then sets the shared authExpired flag, and the
 * request is repeated with its last argument true.
 */
package com.jalnedor.kiri.api;

import android.content.Context;

import com.jalnedor.kiri.net.HttpCallback;
import com.jalnedor.kiri.net.HttpRequester;
import com.jalnedor.kiri.net.NetResponse;

public final class ApiRequester {
	
	/**
	 * Static, so it is shared by every load on every thread; it is set to true on a 401 and not
	 * cleared anywhere here.
	 */
	private static boolean authExpired = false;
	
	public static void load(Context context, RequestSource source, HttpCallback callback) {
		String url = source.getUrl();
		HttpRequester client = new HttpRequester();
		NetResponse response = client.request(context, url, false);
		
		// A 308 is retried once with the same arguments. If it repeats, the callback gets that 308
		// and the load ends there.
		if (response.code == 308) {
			response = client.request(context, url, false);
			if (response.code == 308) {
				callback.onResult(response.code, response.body);
				return;
			}
		}
		
		// Checked after the 308 step, so a 308 followed by a 401 makes three requests; the result
		// of the repeated request goes to the callback whatever its code.
		if (response.code == 401) {
			authExpired = true;
			response = client.request(context, url, true);
		}
		callback.onResult(response.code, response.body);
	}
	/**
	 * Same flow as the GET overload, but every attempt resends the same postData through
	 * requestWithBody.
	 */
	public static void load(Context context, RequestSource source, String postData, HttpCallback callback) {
		String url = source.getUrl();
		HttpRequester client = new HttpRequester();
		NetResponse response = client.requestWithBody(context, url, postData, 1, false);
		
		if (response.code == 308) {
			response = client.requestWithBody(context, url, postData, 1, false);
			if (response.code == 308) {
				callback.onResult(response.code, response.body);
				return;
			}
		}
		
		if (response.code == 401) {
			authExpired = true;
			response = client.requestWithBody(context, url, postData, 1, true);
		}
		callback.onResult(response.code, response.body);
	}
    /**
     * URL-only variant for callers without a RequestSource; the retry rules match the overloads
     * above.
     */
    public static void load(Context context, String url, HttpCallback callback) {
        HttpRequester client = new HttpRequester();
        NetResponse response = client.request(context, url, false);
        
        if (response.code == 308) {
            response = client.request(context, url, false);
            if (response.code == 308) {
                callback.onResult(response.code, response.body);
                return;
            }
        }
        
        if (response.code == 401) {
            authExpired = true;
            response = client.request(context, url, true);
        }
        callback.onResult(response.code, response.body);
    }
    public static void load(Context context, String url, String postData, HttpCallback callback) {
        HttpRequester client = new HttpRequester();
        NetResponse response = client.requestWithBody(context, url, postData, 1, false);
        
        if (response.code == 308) {
            response = client.requestWithBody(context, url, postData, 1, false);
            if (response.code == 308) {
                callback.onResult(response.code, response.body);
                return;
            }
        }
        
        if (response.code == 401) {
            authExpired = true;
            response = client.requestWithBody(context, url, postData, 1, true);
        }
        callback.onResult(response.code, response.body);
    }
}
