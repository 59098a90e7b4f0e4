package com.bririvan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows a grey placeholder, then loads the image on a background thread. Bitmaps are cached
 * process-wide by URL string in soft references, so the GC can reclaim them.
 */
public class WebImageView extends ImageView {
	// Should the class cache the images in soft references
	static boolean cacheEnabled = true;

	// The image cache in soft references
	@SuppressWarnings("unchecked")
	static final ConcurrentHashMap cache = new ConcurrentHashMap();

	// If new image is loaded, notify which ImageView
	static final ImageCallback defaultCallback = new DefaultImageCallback();

	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebImageView(Context context) {
		super(context);
	}

	ImageCallback callback = null;
	String url;

	public final String getUrl() {
		return url;
	}

	public final void setCallback(ImageCallback callback) {
		this.callback = callback;
	}

	public final void setUrl(String url) {
		// Stored before loading so the callback can tell whether the view has since moved to
		// another URL.
		this.url = url;

		this.setScaleType(ScaleType.CENTER_INSIDE);
		// Clears any previous image, such as a reused row's, while this one loads.
		this.setImageDrawable(new ColorDrawable(Color.parseColor("#474747")));
		// Remove the current image from the view

		if (url == null) {
			return;
		}

		// If the image is cached, use the cached image

		if (cacheEnabled) {
			if (cache.containsKey(url)) {
				if(!"".equals(url)){
					SoftReference ref = (SoftReference) cache.get(url);
					if (ref != null && ref.get() != null) {
						this.setScaleType(ScaleType.CENTER_CROP);
						this.setImageBitmap((Bitmap) ref.get());
						
						return;
					}
					// The GC cleared this entry, so it is dropped and the image is fetched again.
					cache.remove(url);
				}
			}
		}

		// If the image is not cached, fetch it using a background thread

		try {
			URL imageUrl = new URL(url);
			// Each cache miss starts a new thread. Two views asking for the same URL download it
			// twice. A malformed URL leaves the placeholder.
			ImageDownloadThread loader = new ImageDownloadThread(this, imageUrl);
			loader.start();
			return;
		} catch (MalformedURLException e) {
			return;
		}
	}
}
