/*
 * Entry point for app downloads. download checks external storage, then either queues an in-app
 * APK download under a shared notification or opens the URL in a viewer. pendingUrls maps file
 * name to URL, so a repeat request for the same pair only shows a toast, and DownloadHandler2
 * removes entries on success or error. One static PackageReceiver serves all instances, and the
 * newest instance becomes its listener.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public final class MultiThreadDownloader implements PackageAddedListener {

	/**
	 * Code sent to the caller's handler when a package is added, with the package name as obj.
	 */
	private final int downloadMessageId = 10000866;

	private final int toastMessageId = 1;

	Notification notification = null;

	NotificationManager notificationManager = null;

	public final String tag = "AppDriverMulThreadDownloader";

	private String currentUrl = "";

	Handler handler=null;
	private HashMap pendingUrls;
	private static PackageReceiver sharedReceiver;
	private Handler listenerHandler=null;

	Context context=null;
	public MultiThreadDownloader(Context pContext,Handler pHandler) {
		context=pContext;
		listenerHandler=pHandler;
		if (sharedReceiver==null) {
			sharedReceiver=new PackageReceiver();
		}
		// Each construction registers the shared receiver again and makes this instance its
		// listener.
		sharedReceiver.register(pContext, this);
		// The handler binds to the constructing thread's looper, so the constructor must run on a
		// thread that has one.
		handler=(Handler)new DownloadHandler2(this,pContext);
		pendingUrls=new HashMap();
	}

	String toastMessage;
	/**
	 * The text is kept in a field and read only when the message is handled.
	 */
	final void showToast(String text) {
		toastMessage=text;
		handler.sendEmptyMessage(toastMessageId);
	}

	@Override
	public final void onPackageAdded(String name) {
		// The message is obtained from the internal handler, but sendMessage retargets it to
		// listenerHandler.
		Message message=handler.obtainMessage();
		message.what=downloadMessageId;
		message.obj=name;
		if (listenerHandler != null) {
		    listenerHandler.sendMessage(message);
		}
	}

	public final void download(String url, String fileName, String intentTypeStr,
			String size) {
		// intentTypeStr must be numeric. Values below 4 download in-app, while 4 and above open
		// the URL through ACTION_VIEW.
		int intentType=Integer.parseInt(intentTypeStr);
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			currentUrl = url;
			url = currentUrl;
			if (intentType<4) {
				// One notification is created and reused for all downloads. Its content intent
				// relaunches the context's own class.
				if (notification == null) {
					notification = new Notification(context.getApplicationInfo().icon, "",
							System.currentTimeMillis());
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					Intent intent = new Intent(context, context.getClass());
					PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
							intent, 0);
					notification.contentIntent = pendingIntent;
				}
				boolean addItem=true;
				// The same file name with the same URL is ignored while pending. The same name
				// with a different URL replaces the entry and starts another download.
				if (pendingUrls.get(fileName)!=null&&((String)pendingUrls.get(fileName)).equals(url)) {
					addItem=false;
				}
				if (addItem) {
					pendingUrls.put(fileName, url);
					// The disk name is fileName plus ApkDownloader.buildDateSuffix() plus ".apk",
					// while fileName itself becomes the payload key.
					final String keyData=fileName+ApkDownloader.buildDateSuffix()+".apk";
					// Posting makes AsyncTask.execute run on the handler's looper thread.
					handler.post(new DownloadRunnable(this, url, keyData, fileName, size));
					showToast(DownloadStrings.getStartDownloadText());
				} else {
					showToast(DownloadStrings.getDownloadingText());
				}
			} else {
				Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(intent);
			}
		} else {
			showToast(DownloadStrings.getNoSdCardText());
			// Without storage the entry is removed, so a later retry is not mistaken for a
			// duplicate.
			removePending(fileName);
		}
	}
	public final void removePending(String filePackage) {
		pendingUrls.remove(filePackage);
	}
}
