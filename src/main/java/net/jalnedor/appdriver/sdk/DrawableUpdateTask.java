/*
 * A Runnable, queued by DrawableCallbackImpl, that puts one Drawable into the owner AdItemView's
 * iconView when it runs.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

final class DrawableUpdateTask implements Runnable {

    final DrawableCallbackImpl parent;
    private final Object drawable;

    DrawableUpdateTask(final DrawableCallbackImpl parent,
            final Object drawable) {
        super();
        this.parent = parent;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // The cast depends on the instanceof check that DrawableCallbackImpl.onResult makes before
        // it creates this task.
        parent.owner.iconView.setImageDrawable((Drawable) drawable);
    }
}
