/*
 * An ArrayList of ObjectCallbacks that is itself an ObjectCallback. It fans one result out to
 * every listener added for a url, in the order they were added.
 */
package net.jalnedor.appdriver.sdk;

import java.util.ArrayList;

final class ListenerList extends ArrayList implements ObjectCallback {

	final ImageLoader2 loader;

	ListenerList(ImageLoader2 l) {
		loader = l;
	}

	@Override
	public final synchronized void onResult(int statusCode, Object object) {
		for (ObjectCallback callback : (Iterable<ObjectCallback>) this) {
			callback.onResult(statusCode, object);
		}
	}
}
