/*
 * Handles download-button taps in DetailView by sending its current item with what code 4170001,
 * using the same extra code, position and event handler as PrimaryClickListener.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {

	final DetailView detailView;

	SecondaryClickListener(DetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		RequestMessage requestMessage = new RequestMessage();
		requestMessage.setItem(detailView.adInfo);
		requestMessage.setWhat(4170001);
		requestMessage.setExtra(4170000);
		requestMessage.setPosition(-1);
		requestMessage.sendTo(detailView.eventHandler);
	}
}
