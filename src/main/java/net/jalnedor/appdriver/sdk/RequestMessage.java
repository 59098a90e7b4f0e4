/*
 * Carries a tapped item, its list position, a what code and a search payload from a view to a
 * Handler. sendTo obtains a Message from the given handler, copies in what and puts this object in
 * obj. The receiver casts obj back, as PromotionView's cases do. The setters must run before
 * sendTo, and payload starts as an empty string.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

public final class RequestMessage {
    public final AppItem getItem() {
        return item;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void sendTo(Handler callback) {
        Message msg = callback.obtainMessage();
        msg.what = what;
        msg.obj = this;
        
        callback.sendMessage(msg);
    }

    public final void setExtra(int extra) {
        this.extra = extra;
    }

    private int what;
    private int position;
    private AppItem item;
    private int extra;
    private String payload = "";

    public final void setItem(AppItem item) {
        this.item = item;
    }
    
    public final int getPosition() {
        return this.position;
    }

    public final void setWhat(int what) {
        this.what = what;
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }
    
    public final String getPayload() {
        return this.payload;
    }
}
