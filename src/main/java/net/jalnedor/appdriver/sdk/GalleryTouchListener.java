/*
 * Watches touches on the gallery's scroller and sends a RequestMessage to the gallery's handler
 * when a drag ends at the far right. It shares scrollOffset with RecommendView as a count of move
 * events since the last release.
 */
package net.jalnedor.appdriver.sdk;

import android.view.MotionEvent;
import android.view.View;

final class GalleryTouchListener implements View.OnTouchListener {
    final RecommendView gallery;

    GalleryTouchListener(RecommendView gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
            default:
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves are counted, so a tap with no movement never reaches the end check.
                ++this.gallery.scrollOffset;
        }

        // report reaching the end of the scroll once a drag is released
        if(event.getAction() == MotionEvent.ACTION_UP && this.gallery.scrollOffset > 0) {
            this.gallery.scrollOffset = 0;
            // The end is reached when scrollX equals the content width minus the viewport width,
            // e.g. 1200 - 480 = 720; any other position sends nothing.
            if(this.gallery.scroller.getScrollX() == this.gallery.itemContainer.getWidth() - this.gallery.scroller.getWidth()) {
                RequestMessage requestMessage = new RequestMessage();
                requestMessage.setWhat(4200001);
                requestMessage.setExtra(4200000);
                requestMessage.setPosition(-1);
                requestMessage.sendTo(this.gallery.handler);
            }
        }

        // Returning false leaves the event unconsumed, so the scroller still scrolls.
        return false;
    }
}
