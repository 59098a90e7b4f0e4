package com.bririvan.ui;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.net.URL;

/**
 * 图标下载完成任务
 */
final class ImageDeliveryTask implements Runnable {
    /**
     * Posted to the view, so this runs on the UI thread. The cache and callbacks are touched only
     * there.
     */
    final ImageDownloadThread loader;

    private final java.net.URL url;
    private final  Bitmap bitmap;

    ImageDeliveryTask(ImageDownloadThread loader, URL url, Bitmap bitmap) {
        this.loader = loader;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Cache the image in the soft reference
        if (WebImageView.cacheEnabled) {
            // Keyed by toExternalForm(). Cache hits and DefaultImageCallback's check work only
            // when this equals the string given to setUrl.
            WebImageView.cache.put(url.toExternalForm(), new SoftReference(bitmap));
        }

        // There is the call back function defined. If not use the default callback
        if (loader.view.callback != null) {
            loader.view.callback.onImageLoaded(loader.view, bitmap, url.toExternalForm());
        } else {
            WebImageView.defaultCallback.onImageLoaded(loader.view, bitmap, url.toExternalForm());
        }
    }
}
