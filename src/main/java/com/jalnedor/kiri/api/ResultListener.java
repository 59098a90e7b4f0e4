package com.jalnedor.kiri.api;

/**
 * Receives the request, the response code and the body bytes, once per request.
 */
public interface ResultListener {
	void onResult(RequestSource source, int responseCode, byte[] payload);
}
