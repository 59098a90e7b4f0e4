package com.jalnedor.kiri.api;

/**
 * Receives the request, the response code and the body bytes. It can be called twice after a
 * repeated 308.
 */
public interface ResultListener {
	void onResult(RequestSource source, int responseCode, byte[] payload);
}
