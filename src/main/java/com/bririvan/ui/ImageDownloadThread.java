/*
 * Downloads and decodes one image off the UI thread. It then posts an ImageDeliveryTask to the
 * view, which caches the bitmap and hands it to the view's callback or the default one.
 */
package com.bririvan.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图标下载线程
 */
final class ImageDownloadThread extends Thread {
    final WebImageView view;
    private final URL url;

    ImageDownloadThread(WebImageView view, URL url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream((InputStream)(url.getContent()));

            // Only post while the view is attached to a window
            if (view.getHandler() != null) {
                view.post(new ImageDeliveryTask(this, url, bitmap));
            }
        } catch (IOException e) {
            // On a read failure nothing is posted, so the view keeps the placeholder that setUrl
            // set.
            return;
        }
    }
}
