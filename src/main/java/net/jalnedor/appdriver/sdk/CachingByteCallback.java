/*
 * Turns the bytes of a finished load into an app config. Null bytes or a disabled config give
 * status 1 and no result. Otherwise the listener gets status 0 and the config, which is stored in
 * the loader's cache under key unless it is marked no-cache.
 */
package net.jalnedor.appdriver.sdk;

final class CachingByteCallback implements LoadListener {

	final ImageLoader cache;

	private final ObjectCallback listener;

	private final String key;

	CachingByteCallback(ImageLoader cach, ObjectCallback lis, String cacheKey) {
		cache = cach;
		listener = lis;
		key = cacheKey;
	}

	@Override
	public final void onLoaded(TextSource source, int httpStatusCode,
			byte[] bytes) {
		if (bytes == null) {
			listener.onResult(1, null);
		} else {
			AppConfigHolder holder = new AppConfigHolder();
			holder.setConfig(bytes);
			if (!holder.isEnabled()) {
				listener.onResult(1, null);
			} else {
				listener.onResult(0, holder.getConfig());
				if (!holder.getConfig().isNoCache()) {
					cache.cache.put(key, holder.getConfig());
				}
			}
		}
	}
}
