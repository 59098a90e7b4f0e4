/*
 * Drives a stepped animation on a RefrushListView: each message applies its arg1 value to the view
 * through RefrushListView.access$200 and, while that value is at or above a target, posts the next
 * smaller value back through the view's scrollHandler.
 */
package com.bririvan.custom.ui;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	RefreshHandler(RefrushListView listView) {
		this.listView = listView;
	}

	// Steps the offset in arg1 down towards the target, halving the remaining distance each time.
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		int i = 0;
		// A what of 0 aims at the view's refreshOffset; what 1 and any other value aim at 0.
		switch (message.what) {
		default:
			break;

		case 0:
			i = listView.refreshOffset;
			break;

		case 1:
			i = 0;
			break;
		}
		if (message.arg1 >= i) {
			RefrushListView.access$200(listView, message.arg1);
			int j = (message.arg1 - i) / 2;
			// Example with target 0: 100, 50, 25, 13, 7, 4, 2, 1, then a zero half steps by 10 to
			// -9, which fails the check and ends the chain.
			if (j == 0)
				listView.scrollHandler.sendMessage(listView.scrollHandler.obtainMessage(
						message.what, message.arg1 - 10, 0));
			else
				listView.scrollHandler.sendMessage(listView.scrollHandler.obtainMessage(
						message.what, message.arg1 - j, 0));
		}
	}

	final RefrushListView listView;
}
