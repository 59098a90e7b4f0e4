/*
 * Single shared object that hands APK downloads to the system DownloadManager. init must run
 * before startDownload, because it stores the Handler, context, directory and file name and builds
 * the one Request that startDownload enqueues. downloadIds maps each URL to its enqueued id, so a
 * repeat start for a URL still in the map only sends message 102 to the handler. When the target
 * file already exists, startDownload also schedules a DownloadPollTask every 500 ms to watch that
 * download.
 */
package net.jalnedor.appdriver.sdk;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;

public final class DownloadManagerHelper {

    DownloadManager downloadManager;
    private DownloadManager.Request request;
    long downloadId=0;
    private String directory;
    private String fileName;
    Context context;
    private Handler handler;
    private static DownloadManagerHelper instance = null;

    /**
     * Static and shared by all callers. DownloadPollTask removes an entry when it finishes a
     * download, and that is what lets the same URL be enqueued again.
     */
    public static HashMap<String,Long> downloadIds=new HashMap<String,Long>();

    private DownloadManagerHelper(){

    }

    public static DownloadManagerHelper getInstance(){

        if(instance == null){

            instance = new DownloadManagerHelper();
        }
        return instance;
    }


    public final void init(Handler h, Context handlerContext, String downloadUrl, String description, String title, boolean showRunningNotification, boolean isvisibleInDownloadsUi, String apkDirectory,String apkFileName) {

        handler=h;
        context = handlerContext;
        this.directory = apkDirectory;
        this.fileName = apkFileName;

        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        request=new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setDescription(description);
        request.setTitle(title);
        request.setShowRunningNotification(true);

        //这个文件在系统下载界面可见
        request.setVisibleInDownloadsUi(true);

        //设置目标目录
        Environment.getExternalStoragePublicDirectory(apkDirectory).mkdir();
        request.setDestinationInExternalPublicDir(apkDirectory,apkFileName);
    }

    public final void startDownload(String url) {

        // Checks the same path that setDestinationInExternalPublicDir writes to, through
        // buildFile.
        boolean apkExist = buildFile(this.directory, this.fileName).exists();
        if(!apkExist) {

            if(downloadIds.containsKey(url)){

                handler.sendEmptyMessage(102);
            }else{

                downloadId = downloadManager.enqueue(request);
                this.putDownloadId(downloadId, url);
            }
        }
        else {

            if(downloadIds.containsKey(url)){

                handler.sendEmptyMessage(102);
            }
            else {

                downloadId = downloadManager.enqueue(request);
                this.putDownloadId(downloadId, url);
                // Each call creates its own Timer thread. The task polls at once and then every
                // 500 ms until it cancels itself.
                new Timer().schedule(
                        new DownloadPollTask(this, url, this.directory, this.fileName)
                        , 0, 500
                );
            }
        }
    }

    private static void putDownloadId(long id, String url) {

        downloadIds.put(url, id);
    }

    public static void removeDownloadId(String url) {

        downloadIds.remove(url);
    }

    static File buildFile(String apkDirectory, String apkFileName) {

        // For example, directory "dl" and file "a.apk" give <external storage root>/dl/a.apk,
        // which is the public-directory location the request targets.
        String apkPath = Environment.getExternalStorageDirectory() + "/" + apkDirectory;

        return new File(apkPath, apkFileName);
    }
}
