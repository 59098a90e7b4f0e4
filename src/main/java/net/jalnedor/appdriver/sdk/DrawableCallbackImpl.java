/*
 * Passes the result of an ObjectCallback request to the owning AdItemView's icon, but only when
 * the result is a Drawable, by posting a DrawableUpdateTask through MainHandler.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

final class DrawableCallbackImpl implements ObjectCallback {

    final AdItemView owner;

    DrawableCallbackImpl(final AdItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(final int requestId, final Object obj) {
        // A null or non-Drawable result is dropped and the icon keeps its current image.
        if (obj != null && obj instanceof Drawable) {
            MainHandler.getInstance().post(new DrawableUpdateTask(this, obj));
        }
    }
}
