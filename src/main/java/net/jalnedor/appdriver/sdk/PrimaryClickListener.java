/*
 * Sends the DetailView's current item to its event handler with what code 4170002 when the price
 * icon is tapped; the item is null if setAdInfo has not run yet.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {

	final DetailView detailView;

	PrimaryClickListener(DetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		RequestMessage requestMessage = new RequestMessage();
		requestMessage.setItem(detailView.adInfo);
		requestMessage.setWhat(4170002);
		requestMessage.setExtra(4170000);
		requestMessage.setPosition(-1);
		requestMessage.sendTo(detailView.eventHandler);
	}
}
