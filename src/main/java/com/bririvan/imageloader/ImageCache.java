/*
 * Singleton two-level bitmap cache: an optional byte-bounded MemoryCache keyed by url, and an
 * optional DiskCache whose files are decoded downsampled to the configured size. init must run
 * before any disk or file lookup, since decoding reads config.reqWidth and reqHeight; ImageLoader
 * calls it from addConfig and setRunning. Memory hits return the stored bitmap, while disk and
 * file hits decode a new one each time. Decoding is synchronized on the instance, so only one
 * decode runs at a time.
 */
package com.bririvan.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import java.io.File;

public enum ImageCache {

	INSTANCE;

	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		// 1 means no downsampling, kept when the image already fits both bounds.
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// The ratio uses the smaller side: for a 1000x2000 image against 480x800,
			// round(1000/480) = 2; the loop then raises it while the sampled pixels exceed three
			// times the requested area, and here 2000000/4 = 500000 is under 1152000, so 2 stays.
			if (width > height)
				inSampleSize = Math.round((float) height / (float) reqHeight);
			else
				inSampleSize = Math.round((float) width / (float) reqWidth);
			float totalPixels = width * height;
			for (float totalReqPixelsCap = reqWidth * reqHeight * 3; totalPixels
					/ (inSampleSize * inSampleSize) > totalReqPixelsCap; inSampleSize++)
				;
		}
		return inSampleSize;
	}

	private ImageConfig config;

	private LruCache memoryCache;

	private DiskCache diskCache;

	private synchronized Bitmap decodeSampledFile(String filePath, int reqWidth,
			int reqHeight) {

		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		boolean isDel=false;
		// This first pass fills in only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// An existing file that cannot be decoded is removed from the cache.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
				isDel=true;
			}
		}
		// A deleted file gives null; a missing file skips deletion and goes on to decode, which
		// also yields null.
		if(!isDel){
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			// RGB_565 stores two bytes per pixel instead of four.
			options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			// On OutOfMemoryError the memory cache is emptied and null is returned for this
			// request.
			try {
				bitmap = BitmapFactory.decodeFile(filePath, options);
			} catch (OutOfMemoryError o) {
				this.clearMemory();
				System.gc();
			}
		}
		return bitmap;
	}

	public static ImageCache getInstance() {
		return INSTANCE;
	}
	
	private synchronized Bitmap decodeFile(File file) {
		return decodeSampledFile(file.getAbsolutePath(), config.reqWidth,
				config.reqHeight);
	}

	public final Bitmap getBitmap(File file) {
		if (file != null && file.exists()) {
			return this.decodeFile(file);
		} else {
			return null;
		}
	}

	public final Bitmap getFromMemory(String url) {
		if (memoryCache != null) {
			Bitmap b = (Bitmap) memoryCache.get(url);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	public final void init(ImageConfig config) {
		this.config = config;
		if (config.diskCacheEnabled) {
			diskCache = DiskCache.create();
			if (config.clearDiskOnStart) {
				diskCache.clear();
			}
		}
		// When a cache is disabled, its field keeps whatever an earlier init set; it is not
		// cleared.
		if (config.memoryCacheEnabled)
			memoryCache = new MemoryCache(this, config.memoryCacheSize);
	}

	public final void putToMemory(String key, Bitmap bitmap) {
		// An existing entry is never replaced, so the first bitmap stored under a key stays until
		// it is evicted.
		if (key != null && bitmap != null && memoryCache != null
				&& memoryCache.get(key) == null) {
			memoryCache.put(key, bitmap);
		}
	}

	public final Bitmap getFromDisk(String url) {
		if (this.diskCache != null) {
			File file = new File(this.diskCache.getPath(url));
			if (diskCache.contains(url)) {
				return this.decodeFile(file);
			}
		}
		return null;
	}

	public final void clearMemory() {
		if (this.memoryCache != null) {
			this.memoryCache.evictAll();
		}
	}

}
