/*
 * Applies text updates to PointHeaderView on the Looper of the thread that created it: what 0 sets
 * the title text and what 1 sets the point badge text, each from msg.obj.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

final class HeaderHandler extends Handler {
    final PointHeaderView header;

    HeaderHandler(PointHeaderView header) {
        this.header = header;
    }

    @Override
    public final void handleMessage(Message msg){
        switch (msg.what) {
            case 0:
                header.titleView.setText((String)msg.obj);
                break;
            case 1:
                header.pointNumButton.setText((String)msg.obj);
                break;
            default:break;
        }
    }
}
