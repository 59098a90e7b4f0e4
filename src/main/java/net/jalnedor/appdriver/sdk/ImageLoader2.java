/*
 * Singleton that keeps a memory map from url to Drawable and a map of in-flight urls to
 * ListenerList, so concurrent requests for one url start a single fetch. load returns a cached
 * drawable at once; otherwise it registers the listener and returns null. ImageLoadCallback later
 * fills the cache and notifies every waiting listener. The maps are plain HashMaps with no
 * locking.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Set;

final class ImageLoader2 {

	private static ImageLoader2 instance;

	HashMap memoryCache = new HashMap();

	private boolean cacheEnabled = true;

	HashMap pendingRequests = new HashMap();

	public synchronized static ImageLoader2 getInstance() {
		if (instance == null) {
			instance = new ImageLoader2();
		}
		return instance;
	}

	public final Drawable load(Context context, String url, boolean forceRefresh,
			ObjectCallback listener) {
		// Passes false for the cache flag, so a cached drawable is returned when present.
		return load(context, false, url, listener);
	}

	public final Drawable load(Context context, boolean cache, String url,
			ObjectCallback listener) {
		// A true cache flag skips the memory lookup and fetches again, unless a fetch for the url
		// is already pending.
		if (memoryCache.containsKey(url) && !cache) {
			if (memoryCache.get(url) != null) {
				return (Drawable) memoryCache.get(url);
			}
			memoryCache.remove(url);
		}
		// When disabled, a miss returns null and no fetch starts, so the listener is never called.
		if (!cacheEnabled) {
			return null;
		}
		// A second request for a pending url only joins its listener list.
		if (pendingRequests.containsKey(url)) {
			if (listener != null) {
				ListenerList list = (ListenerList) pendingRequests.get(url);
				if (list != null) {
					list.add(listener);
				}
			}
		} else {
			ListenerList list = new ListenerList(this);
			list.add(listener);
			pendingRequests.put(url, list);
			LowPriorityUrlSource urlSource = new LowPriorityUrlSource();
			urlSource.setUrl(url);
			ImageSourceLoader.load(context, urlSource,
					new ImageLoadCallback(this, url));
		}
		return null;
	}

	public final void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	/**
	 * The cache is swapped for an empty map first, so new loads never pick up bitmaps being
	 * recycled.
	 */
	public final void recycleBitmaps() {
		HashMap map = memoryCache;
		memoryCache = new HashMap();
		for (String key : (Set<String>) map.keySet()) {
			if (map.get(key) != null
					&& map.get(key) instanceof BitmapDrawable) {
				BitmapDrawable bitmap = (BitmapDrawable) map.get(key);
				if (bitmap.getBitmap() != null && !bitmap.getBitmap().isRecycled()) {
					bitmap.getBitmap().recycle();
				}
			}
		}
		map.clear();
	}
}
