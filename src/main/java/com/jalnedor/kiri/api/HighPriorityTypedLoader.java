/*
 * Worker thread that AdDispatcher starts for high-priority type 1 requests; run() sends the stored
 * post data through the blocking ApiRequester load, and the ResultListener is called on this
 * thread.
 */
package com.jalnedor.kiri.api;

import android.content.Context;

final class HighPriorityTypedLoader extends Thread {
	private final Context context;
	private final RequestSource request;
	private final ResultListener listener;
	private final String param;

	HighPriorityTypedLoader(Context context, RequestSource source, String param, ResultListener listener) {
		this.context = context;
		this.request = source;
		this.param = param;
		this.listener = listener;
	}

	@Override
	public final void run() {
		ApiRequester.load(this.context, this.request, this.param, new TypedThreadCallback(this, this.listener, this.request));
	}
}
