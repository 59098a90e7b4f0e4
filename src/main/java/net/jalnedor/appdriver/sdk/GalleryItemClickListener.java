/*
 * Sends a RequestMessage to the gallery's handler when a gallery item is tapped, using the item's
 * stored id as the position.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

final class GalleryItemClickListener implements View.OnClickListener {
    final RecommendView gallery;
    private final GalleryItemView item;
    
    GalleryItemClickListener(RecommendView gallery, GalleryItemView item) {
        this.gallery = gallery;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.setWhat(4200002);
        requestMessage.setExtra(4200000);
        // getId is GalleryItemView's override, so this is the value last passed to its setId, or 0
        // if it was never set.
        requestMessage.setPosition(this.item.getId());
        requestMessage.sendTo(this.gallery.handler);
    }
}
