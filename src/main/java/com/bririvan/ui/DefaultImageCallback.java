package com.bririvan.ui;

import android.graphics.Bitmap;

/**
 * 图标下载默认回调
 */
final class DefaultImageCallback implements ImageCallback {
    @Override
    public final void onImageLoaded(WebImageView view, Bitmap bitmap, String url) {
        // The view has changed since loading the image
        if (!url.equals(view.getUrl())) {
            return;
        }
        // Keeps the CENTER_INSIDE scale type that setUrl set.
        view.setImageBitmap(bitmap);
    }
}
