/*
 * Runs one download request on a worker thread, reading the download URL and the shared
 * notification state from its owning ApkDownloader. Campaign types 0 to 2 are downloaded: through
 * DownloadManagerHelper when sdkVersion is at least 10, and otherwise through ApkDownloadTask with
 * a notification. Any other type opens the owner's pendingUrl with an ACTION_VIEW intent. The
 * owner's downloadingKeys map stops a second request for the same key and URL from starting while
 * the first is listed.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

final class DownloadTask implements Runnable {
    // ===================================================================
    // Methods
    // ===================================================================
    
    DownloadTask(ApkDownloader downloader, String url, int identifier, int option, String filename) {
        owner = downloader;
        this.url = url;
        this.identifier = identifier;
        this.option = option;
        this.filename = filename;
    }
    
    @Override
    public final void run() {
        if (identifier >= 0 && identifier <= 2) {
            if (ApkDownloader.sdkVersion >= 10) {
                DownloadManagerHelper downloader = DownloadManagerHelper.getInstance();
                // The file name is the key plus the day of month and the month index (Time.month
                // counts from 0). For example, key pkg on day 5 of month index 2 gives pkg52.apk.
                String downloadTempPath = url + ApkDownloader.buildDateSuffix() + ".apk";
                // The download manager takes only a standard public folder (Android 10 and up).
                downloader.init(owner.handler, owner.context, owner.pendingUrl, filename,
                        LocalizedStrings.getDownloading(), true, true, Environment.DIRECTORY_DOWNLOADS, downloadTempPath);
                downloader.startDownload(owner.pendingUrl);
                
            } else {
                // The notification and its manager are created once per owner and reused by every
                // later download on the older path.
                if (owner.notification == null) {
                    owner.notification = new Notification(owner.context.getApplicationInfo().icon, "", 
                            System.currentTimeMillis());
                    owner.notificationManager = (NotificationManager) owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    PendingIntent contentIntent = PendingIntent.getActivity(owner.context, 0,
                            new Intent(owner.context, AppDriverPromotionActivity.class), 0);
                    owner.notification.contentIntent = contentIntent;
                }
                
                // Starts unless the key already maps to this same download URL. A different URL
                // under the same key replaces the entry. DownloadHandler removes the key on 100861
                // or 100862.
                boolean startDownload = owner.downloadingKeys.get(url) != null ? !((String) owner.downloadingKeys
                        .get(url)).equals(owner.pendingUrl) : true;

                if (startDownload) {
                    // Register into the map.
                    owner.downloadingKeys.put(url, owner.pendingUrl);

                    String tempFile = url + ApkDownloader.buildDateSuffix() + ".apk";

                    // Run a task to download the APK.
                    new ApkDownloadTask(owner.handler).execute(owner.notification, owner.notificationManager, owner.pendingUrl, tempFile,
                            owner.context, owner.notification.contentIntent, url, Integer.valueOf(option));
                    // showToast posts to the owner's handler, so the toast is shown on that
                    // handler's thread rather than this worker.
                    owner.showToast(LocalizedStrings.getDownloadStarted());
                } else {
                    owner.showToast(LocalizedStrings.getDownloading());
                }
            }
        } else {
            // This link is not an APK download link, open it instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.pendingUrl));
            owner.context.startActivity(intent);
        }
    }
    
    /***
     * The downloader that owns this task.
     */
    final ApkDownloader owner;
    
    /**
     * When called from PromotionView, url is the package name used as map key and file-name stem,
     * filename is the app name, identifier is the campaign type and option is the campaign id.
     */
    private final String url;
    private final String filename;
    private final int identifier;
    private final int option;
}
