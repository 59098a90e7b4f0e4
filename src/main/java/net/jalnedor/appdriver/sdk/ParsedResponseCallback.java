/*
 * Parses loaded bytes as a user config. Null bytes or a disabled config give status 1 and null,
 * otherwise status 0 with the config. Unlike CachingByteCallback, it stores nothing in the cache.
 */
package net.jalnedor.appdriver.sdk;

final class ParsedResponseCallback implements LoadListener {

	final ImageLoader cache;

	private final ObjectCallback listener;

	ParsedResponseCallback(ImageLoader cach, ObjectCallback lis) {
		cache = cach;
		listener = lis;
	}

	@Override
	public final void onLoaded(TextSource source, int httpStatusCode,
			byte[] bytes) {
		if (bytes == null) {
			listener.onResult(1, null);
		} else {
			UserConfigHolder holder = new UserConfigHolder();
			holder.setConfig(bytes);
			if (!holder.isEnabled()) {
				listener.onResult(1, null);
			} else {
				listener.onResult(0, holder.getConfig());
			}
		}
	}
}
