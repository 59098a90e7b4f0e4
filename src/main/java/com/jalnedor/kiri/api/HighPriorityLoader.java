/*
 * Worker thread that AdDispatcher starts for high-priority type 0 requests; run() performs the
 * blocking ApiRequester load, so the ResultListener is called on this thread, not on the one that
 * called start().
 */
package com.jalnedor.kiri.api;

import android.content.Context;

final class HighPriorityLoader extends Thread {
    private final Context context;
    private final RequestSource request;
    private final ResultListener listener;

    HighPriorityLoader(Context context, RequestSource source, ResultListener listener) {
        this.context = context;
        this.request = source;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ApiRequester.load(this.context, this.request, new ThreadCallback(this, this.listener, this.request));
    }
}
