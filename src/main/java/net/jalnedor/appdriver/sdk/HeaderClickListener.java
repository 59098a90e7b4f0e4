/*
 * Back-button handler for PointHeaderView. It builds a RequestMessage with fixed what and extra
 * codes and position -1, and sends it to the header's listener Handler.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
    final PointHeaderView header;

    HeaderClickListener(PointHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {

        RequestMessage message=new RequestMessage();

        message.setWhat(4150001);
        message.setExtra(4150000);
        message.setPosition(-1);

        message.sendTo(header.listener);
    }
}
