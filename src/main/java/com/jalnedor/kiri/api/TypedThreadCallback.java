/*
 * HttpCallback that HighPriorityTypedLoader hands to ApiRequester for body requests; it forwards
 * code and bytes with the RequestSource to the listener on the loader's thread.
 */
package com.jalnedor.kiri.api;

import com.jalnedor.kiri.net.HttpCallback;

final class TypedThreadCallback implements HttpCallback {

	final HighPriorityTypedLoader owner;
	private final ResultListener listener;
	private final RequestSource request;

	TypedThreadCallback(HighPriorityTypedLoader loader, ResultListener listener, RequestSource request) {
		owner = loader;
		this.listener = listener;
		this.request = request;
	}

	@Override
	public final void onResult(int code, byte[] bytes) {
		this.listener.onResult(this.request, code, bytes);
	}
}
