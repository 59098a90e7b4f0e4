/*
 * Forwards a Drawable image-load result, together with this listener, to a
 * BackgroundUpdateRunnable posted on the handler from AppStore.getHandler().
 */
package com.bririvan.life.activity;

import android.graphics.drawable.Drawable;

import com.jalnedor.kiri.appstore.AppStore;
import com.jalnedor.kiri.appstore.model.ImageLoadListener;

/**
 * 广告图片加载监听器
 */
final class AdDrawableListener implements ImageLoadListener {
    final FullAdActivity activity;

    AdDrawableListener(FullAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int status, Object result) {
        // The status argument is ignored, and a null or non-Drawable result is dropped without any
        // action.
        if (result != null && (result instanceof Drawable)) {
            AppStore.getHandler().post(new BackgroundUpdateRunnable(this, result));
        }
    }
}
