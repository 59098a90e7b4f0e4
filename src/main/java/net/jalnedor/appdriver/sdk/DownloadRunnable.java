/*
 * Starts an ApkDownloadTask2 with the owner's shared notification, manager, context and the
 * notification's content intent.
 */
package net.jalnedor.appdriver.sdk;

final class DownloadRunnable implements Runnable {

	final MultiThreadDownloader owner;

	private final String url;

	private final String filePath;

	private final String fileName,id;

	DownloadRunnable(MultiThreadDownloader d, String u, String target, String f, String sizeString) {
		owner=d;
		url = u;
		filePath = target;
		fileName = f;
		id = sizeString;
	}

	@Override
	public final void run() {
		// The order must match doInBackground: filePath becomes the disk name, fileName becomes
		// the message payload key, and id is the size string.
		new ApkDownloadTask2(owner.handler).execute(owner.notification, owner.notificationManager, url,
				filePath, owner.context, owner.notification.contentIntent, fileName, id);
	}
}
