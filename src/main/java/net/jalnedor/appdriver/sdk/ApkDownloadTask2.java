/*
 * Downloads an APK on AsyncTask's background thread into the appdriver_cache folder on external
 * storage, shows progress in a status-bar notification, then opens the package installer on the
 * file. doInBackground unpacks eight positional params and checks the URL. It skips the network
 * when a cached file of the expected length exists, and otherwise streams the response into the
 * file. updateProgress is the one place that refreshes the notification and posts success or error
 * messages to the constructor's handler, each carrying the payload key. AsyncTask lets each
 * instance execute only once, so the counters here start from zero per download.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 后台下載 APK 並在通知欄顯示進度
 */
public final class ApkDownloadTask2 extends AsyncTask {

	// 已下載體積
	private int downloadedBytes = 0;

	// 進度標記
	private int progressMark = 0;

	// 總體積
	private float totalBytes = 0;

	// 下載是否完成
	private boolean finished = false;

	/**
	 * Receives success (100861) and error (100862) messages; they are sent from the background
	 * thread and handled on the handler's own looper thread.
	 */
	private Handler handler = null;

	/**
	 * Taken from params[5] and attached to every notification refresh.
	 */
	private PendingIntent pendingIntent = null;

	// 通知ID
	private int notificationId = 0;

	private boolean postExecuted = false;

	private boolean active = true;

	/**
	 * A fresh random UUID per run, sent in the data bundle of the final message from
	 * onPostExecute.
	 */
	private String uuid = null;

	/**
	 * The caller's key from params[6], echoed as msg.obj in success and error messages so the
	 * handler can clear the matching pending entry.
	 */
	private String payload = null;

	// 上次刷新通知的時間
	private long lastUpdateTime = 0;

	/**
	 * Time of the current progress call, compared with lastUpdateTime to throttle refreshes.
	 */
	private long now = 0;

	/**
	 * The handler must be non-null, because updateProgress and onPostExecute send to it without a
	 * check.
	 */
	public ApkDownloadTask2(Handler pHandler) {
		this.handler = pHandler;
	}

	private Context context;
	private NotificationManager notificationManager;
	private Notification notification;
	private File apkFile;
	/**
	 * Set only after the URL passes the http/https check.
	 */
	private String urlString;
	/**
	 * fileName (params[3]) is both the file name on disk and the notification title. sizeString
	 * (params[7]) serves as both the notification id and the expected file length.
	 */
	private String fileName,sizeString;

	/**
	 * Opens the installer via ACTION_VIEW with the APK MIME type; FLAG_ACTIVITY_NEW_TASK lets a
	 * non-Activity context start it. Does nothing when apkFile was never set, as on an invalid
	 * URL.
	 */
	private void installApk() {
		if (apkFile != null) {
			Intent in = new Intent();
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.setAction(android.content.Intent.ACTION_VIEW);
			in.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			context.startActivity(in);
		}
	}

	/**
	 * type 0 starts with the total size, 1 reports bytes so far, 2 is success and -1 is error;
	 * both end states cancel the notification before messaging.
	 */
	private void updateProgress(int type, float value) {
		switch (type) {
		case 1:
			now = System.currentTimeMillis();
			// At most one refresh per second; calls in between are dropped, so the last percentage
			// reached may never be shown.
			if (now - lastUpdateTime >= 1000) {
				// Example: value 512000 with totalBytes 1024000 gives (0.5 * 100) = 50 percent.
				int percent = (int) ((value / totalBytes) * 100);
				notification.setLatestEventInfo(context, fileName, "正在下载：" + percent
						+ "%", pendingIntent);
				notificationManager.notify(notificationId, notification);
				// publishProgress hands the notification id to onProgressUpdate on the UI thread.
				publishProgress(new Integer[] { notificationId });
				lastUpdateTime = now;
			}
			break;
		case -1:
			notificationManager.cancel(notificationId);
			final Message message = new Message();
			// DownloadHandler2 matches this code, shows the error toast and removes the pending
			// entry keyed by payload.
			message.what = 100862; // ERROR
			message.obj = payload;
			handler.sendMessage(message);
			break;
		case 0:
			// Records the total and shows 0 percent, starting the one-second throttle clock.
			totalBytes = value;
			notification.setLatestEventInfo(context, fileName, "正在下载：0%", pendingIntent);
			publishProgress(new Integer[] { notificationId });
			notificationManager.notify(notificationId, notification);
			lastUpdateTime = System.currentTimeMillis();
			break;
		case 2:
			notificationManager.cancel(notificationId);
			final Message msg = new Message();
			// DownloadHandler2 matches this code and removes the pending entry keyed by payload.
			msg.what = 100861; // SUCCESS
			msg.obj = payload;
			handler.sendMessage(msg);
			break;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The order is fixed by DownloadRunnable's execute call: notification, manager, url, file
		// name, context, pending intent, payload key, size string.
		notification = (Notification) params[0];
		notificationManager = (NotificationManager) params[1];
		String urlString = String.valueOf(params[2]);
		fileName = String.valueOf(params[3]);
		context = (Context) params[4];
		pendingIntent = (PendingIntent) params[5];
		payload = (String) params[6];
		uuid = UUID.randomUUID().toString();
		sizeString = (String)params[7];
		// Because the size doubles as the notification id, downloads of different sizes get
		// separate notifications.
		notificationId = Integer.parseInt(sizeString);
		boolean valid = true;
		// Only http and https URLs, after trimming, pass. Anything else cancels the notification
		// and returns without sending a message.
		if (urlString == null || "".equals(urlString.trim())) {
			valid = false;
		} else if (!urlString.trim().startsWith("http://") && !urlString.trim().startsWith("https://")) {
			valid = false;
		}
		if (!valid) {
			notificationManager.cancel(notificationId);
			return null;
		}
		this.urlString = urlString;
		try {
			final URL url = new URL(this.urlString);
			url.openConnection();
			final HttpURLConnection httpConnection = (HttpURLConnection) url
					.openConnection();
			// mkdirs creates the cache folder on first use, including any missing parents.
			apkFile = new File(Environment.getExternalStorageDirectory(),
					"appdriver_cache");
			if (!apkFile.exists()) {
				apkFile.mkdirs();
			}
			apkFile = new File(apkFile, fileName);
			// If a non-empty file already on disk has exactly the expected byte count, it is
			// installed without a request. Example: size "2048000" with a 2048000-byte file
			// installs at once.
			if (Integer.parseInt(sizeString)==apkFile.length()&&apkFile.length()!=0) {
				installApk();
				return null;
			}
			httpConnection.setConnectTimeout(5000);
			httpConnection.setRequestMethod("GET");
			httpConnection
					.setRequestProperty(
							"Accept",
							"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			httpConnection.setRequestProperty("Accept-Language", "zh-CN");
			httpConnection.setRequestProperty("Referer", url.toString());
			httpConnection.setRequestProperty("Charset", "UTF-8");
			httpConnection
					.setRequestProperty(
							"User-Agent",
							"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			httpConnection.setRequestProperty("Connection", "Keep-Alive");
			// getInputStream performs the request; network or HTTP failures throw and land in the
			// catch, which sends the error message.
			final InputStream inputStream = httpConnection.getInputStream();
			// getContentLength returns -1 when the server sends no length.
			totalBytes = httpConnection.getContentLength();
			if (inputStream == null) {
				updateProgress(-1, totalBytes);
				return null;
			} else {
				int fileLength = httpConnection.getContentLength();
				// A second shortcut, this time using the server-reported length. A matching cached
				// file is reported as success and installed without being rewritten.
				if (fileLength==apkFile.length()&&fileLength!=0) {
					finished = true;
					updateProgress(2, -1);
					if (httpConnection != null) {
						httpConnection.disconnect();
					}
					installApk();
					return null;
				}
				final byte[] bytes = new byte[1024];
				// "rwd" mode writes file content through to storage on each write; setLength(0)
				// truncates any earlier partial file so writing starts fresh.
				final RandomAccessFile outputSteam = new RandomAccessFile(
						apkFile, "rwd");
				outputSteam.setLength(0);
				outputSteam.seek(0);
				while (true) {
					// Reads up to 1 KB per pass; fewer bytes may arrive, so only numRead bytes are
					// written and counted.
					int numRead = inputStream.read(bytes, 0, 1024);
					if (numRead == -1) {
						break;
					}
					if (bytes.length > 0) {
						outputSteam.write(bytes, 0, numRead);
						downloadedBytes = downloadedBytes + numRead;
						updateProgress(1, (float) downloadedBytes);
					}
					// Success is signalled only when the count equals the reported length exactly.
					// With a length of -1 the loop just ends at end of stream without taking this
					// branch.
					if (downloadedBytes == totalBytes) {
						finished = true;
						updateProgress(2, -1);
						installApk();
					}
				}
				outputSteam.close();
				inputStream.close();
				httpConnection.disconnect();
				return null;
			}
		} catch (Exception e) {
			// Any exception, including read or write errors mid-loop, cancels the notification and
			// sends the error message.
			updateProgress(-1, totalBytes);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the UI thread after doInBackground returns on any path. It ends with a
		// success-coded message whose obj is null and whose bundle carries the uuid.
		super.onPostExecute((Void) result);
		// Cancels the notification on every path, even when updateProgress already did.
		this.notificationManager.cancel(notificationId);
		postExecuted = true;
		Message message = new Message();
		message.what = 100861; // SUCCESS
		// getData creates an empty Bundle on the message if it has none.
		Bundle bundle = message.getData();
		bundle.putString("uuid", uuid);
		handler.sendMessage(message);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate((Integer[]) values);
	}
}
