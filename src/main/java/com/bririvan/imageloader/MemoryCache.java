/*
 * LruCache for ImageCache whose maxSize is a byte budget: a 480x800 RGB_565 bitmap weighs 960 x
 * 800 = 768000 bytes, so the default 10485760 holds about 13.
 */
package com.bririvan.imageloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class MemoryCache extends LruCache{

	final ImageCache cache;
	
	MemoryCache(ImageCache imageCache, int maxSize){
		super(maxSize);
		cache=imageCache;
	}

	// Entries are measured in bytes.
	@Override
	protected final int sizeOf(Object key, Object value) {
			Bitmap bitmap = (Bitmap)value;
			return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
		
	}

}
