/*
 * Closes the banner zoom dialog when its enlarged image is tapped, checking isShowing first so
 * that repeated taps do nothing.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	final DetailView detailView;

	DialogDismissListener(DetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		if (detailView.zoomDialog.isShowing())
			detailView.zoomDialog.dismiss();
	}
}
