/*
 * Same adapter as LowPriorityCallback, passed to AsyncLoader.loadWithBody for low-priority type 1
 * requests; it forwards code and bytes unchanged along with the source.
 */
package com.jalnedor.kiri.api;

import com.jalnedor.kiri.net.HttpCallback;

final class LowPriorityTypedCallback implements HttpCallback {
	private final ResultListener listener;
	private final RequestSource request;

	LowPriorityTypedCallback(ResultListener listener, RequestSource request) {
		this.listener = listener;
		this.request = request;
	}

	@Override
	public final void onResult(int code, byte[] bytes) {
		this.listener.onResult(this.request, code, bytes);
	}
}
