/*
 * Turns download messages into UI effects on the thread it was created on. Code 1 shows the
 * owner's stored toast text. Success clears the pending entry named by msg.obj, and error shows
 * the error toast before clearing it.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler2 extends Handler {

	private final Context context;

	final MultiThreadDownloader owner;

	DownloadHandler2(MultiThreadDownloader d, Context c) {
		super();
		owner = d;
		context = c;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Reads toastMessage when the message is handled, not when it is sent, so a later
			// showToast can replace the text of an earlier queued toast.
			Toast.makeText(context.getApplicationContext(),
					owner.toastMessage, Toast.LENGTH_SHORT).show();
			break;
		case 100861: // Success
			owner.removePending((String) msg.obj);
			break;
		case 100862: // Error
			owner.showToast(DownloadStrings.getErrorText());
			owner.removePending((String) msg.obj);
			break;
		}
	}
}
