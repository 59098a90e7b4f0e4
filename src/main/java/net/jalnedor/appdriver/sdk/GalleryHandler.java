package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds RecommendView weakly so queued messages don't keep it alive. Once the view is collected,
 * access$300 receives null.
 */
final class GalleryHandler extends Handler {
    WeakReference galleryRef;

    GalleryHandler(RecommendView gallery) {
        this.galleryRef = new WeakReference(gallery);
    }

    @Override
    public final void handleMessage(Message message) {
        RecommendView.access$300((RecommendView)this.galleryRef.get(), message);
        super.handleMessage(message);
    }
}
