/*
 * Completes an image request: it builds a Drawable from the bytes, caches it under the url,
 * notifies every listener waiting on that url, then removes the pending entry.
 */
package net.jalnedor.appdriver.sdk;

final class ImageLoadCallback implements LoadListener {

	final ImageLoader2 loader;

	private final String url;

	ImageLoadCallback(ImageLoader2 l, String u) {
		loader = l;
		url = u;
	}

	@Override
	public final void onLoaded(TextSource source, int httpStatusCode,
			byte[] bytes) {
		DrawableHolder drawable = new DrawableHolder();
		if (bytes != null) {
			drawable.setBytes(bytes);
		}
		// On null bytes the holder's drawable is still stored; load treats a null entry as a miss
		// and removes it.
		loader.memoryCache.put(url, drawable.getDrawable());
		((ListenerList) loader.pendingRequests.get(url)).onResult(
				httpStatusCode, drawable.getDrawable());
		loader.pendingRequests.remove(url);
	}
}
