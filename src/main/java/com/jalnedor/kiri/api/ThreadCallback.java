/*
 * HttpCallback that HighPriorityLoader hands to ApiRequester; it forwards code and bytes with the
 * RequestSource to the listener on the loader's thread, and it keeps a reference to that loader in
 * owner.
 */
package com.jalnedor.kiri.api;

import com.jalnedor.kiri.net.HttpCallback;

final class ThreadCallback implements HttpCallback {
    final HighPriorityLoader owner;
    private final ResultListener listener;
    private final RequestSource request;

    ThreadCallback(HighPriorityLoader loader, ResultListener listener, RequestSource request) {
        owner = loader;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public final void onResult(int code, byte[] bytes) {
        listener.onResult(request, code, bytes);
    }
}
