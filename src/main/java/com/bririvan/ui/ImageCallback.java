/*
 * Receives a downloaded bitmap together with the view and the URL it was requested for.
 */
package com.bririvan.ui;

import android.graphics.Bitmap;

/**
 * 图标下载回调
 */
public interface ImageCallback {
    void onImageLoaded(WebImageView webImageView, Bitmap bitmap, String url);
}
