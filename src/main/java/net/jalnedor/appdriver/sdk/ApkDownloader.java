package net.jalnedor.appdriver.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Time;

import java.util.HashMap;

/**
 * Starts APK downloads on worker threads. Toasts and completion messages go through a Handler on
 * the constructing thread.
 */
public final class ApkDownloader {
    // --- Fields ---
    
    /**
     * The number of threads per download.
     */
    private final int threadCount = 1;
    
    /**
     * The canonical tag representing the class <code>ApkDownloader</code>, used in logging.
     */
    public final String tag = "AppDriverMulThreadDownloader";
    
    /**
     * An Android notification for the application.
     */
    Notification notification = null;
    
    /**
     * An Android notification manager to manage the application notification.
     */
    NotificationManager notificationManager = null;
    
    /**
     * Context for managing system resources and behaviors.
     */
    Context context;
    
    /**
     * A Handler to control download task and to handle the results from running them.
     */
    Handler handler;
    
    /**
     * A map used to track down the downloads in progress.
     * <p>
     * This map draws each download key to the URL being downloaded.
     * </p>
     */
    HashMap downloadingKeys;
    
    /**
     * The URL of the latest download request. DownloadTask reads it when it runs, not when it is
     * created.
     */
    String pendingUrl = "";
    String toastMessage;
    
    /**
     * Integer of the Android platform SDK version.
     */
    public static int sdkVersion;
    
    private static DownloadCompleteReceiver downloadReceiver;
    
    // ------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------
    
    /**
     * Building a cache file extension per each of all days of month.
     * 
     * @return Concatenated suffix.
     */
    static String buildDateSuffix() {
        // The time is taken in GMT+8, and Time.month is zero-based. For example, 5 March gives
        // monthDay 5 and month 2, so the suffix is "52".
        Time now = new Time("GMT+8");
        now.setToNow();
        int fullMonth = now.month;
        int date = now.monthDay;
        String monthDayYearSuffix = String.valueOf(date) + String.valueOf(fullMonth);
        
        return monthDayYearSuffix;
    }
    
    public ApkDownloader(Context context) {
        this.context = context;

        // One receiver is shared by all instances, but each constructor registers it with its own
        // context.
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadCompleteReceiver();
        }
        
        downloadReceiver.register(context);
        
        sdkVersion = Build.VERSION.SDK_INT;
        
        // Created on the constructing thread, so posts from worker threads run there.
        handler = new DownloadHandler(this, context);
        downloadingKeys = new HashMap();
    }
    
    final void removeDownloading(String url) {
        downloadingKeys.remove(url);
    }
    
    /**
     * Background threads cannot show a Toast directly. The text is stored and shown when message 1
     * is handled.
     */
    final void showToast(String message) {
        this.toastMessage = message;
        
        handler.sendEmptyMessage(1);
    }
    
    // ===================================================================
    // Public/Protected methods
    // ===================================================================

    public final void download(String downloadUrl, String clickUrl, int identifier, int serviceId, String appName) {
        // Downloads need mounted external storage. Otherwise the key is dropped so a later attempt
        // is not blocked.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            pendingUrl = downloadUrl;
            
            // The identifier decides in DownloadTask whether this is an APK download. The clickUrl
            // becomes the key in downloadingKeys.
            DownloadTask runnable = new DownloadTask(this, clickUrl, identifier, serviceId, appName);
            
            Thread downloadThread = new Thread(runnable);
            downloadThread.start();
        } else {
            showToast(LocalizedStrings.getNoSdCard());
            removeDownloading(clickUrl);
        }
    }
}
