/*
 * Downloads one file over HTTP or HTTPS on an AsyncTask worker thread into an appdriver_cache
 * directory on external storage, then starts the system package installer on it. doInBackground
 * unpacks eight positional arguments, checks the URL, and either installs a cached file whose
 * length already matches the server's or streams the body into that file. handleProgress shows
 * percentage progress in one status-bar notification, at most once a second, and on success or
 * failure cancels it and posts a message carrying resultTag to the Handler given to the
 * constructor. onPostExecute then cancels the notification again and posts a second message
 * carrying the task's uuid, so that Handler must not be null.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public final class ApkDownloadTask extends AsyncTask
{
    private String url;
    private Context context;

    private File apkFile;
    /**
     * Running count of bytes written in this run, passed to handleProgress as the current size
     * after every chunk.
     */
    private int downloadedBytes = 0;
    private int pendingBytes = 0;
    /**
     * Kept as a float so that downloadSize / totalSize in handleProgress is a floating-point
     * division rather than integer division that would truncate to 0.
     */
    private float totalSize = 0;

    private String fileName;
    private Notification notification;
    private NotificationManager notificationManager;

    /**
     * Set just before the success message is posted, both for a cached file and when the streamed
     * count reaches totalSize.
     */
    private boolean completed = false;

    private Handler handler = null;

    private PendingIntent pendingIntent = null;

    // Set to true once the task has finished.
    private boolean finished = false;

    private boolean active = true;

    /**
     * Parsed from params[7]; every notify and cancel uses it, so each progress update replaces the
     * same notification entry.
     */
    private int notificationId = 0;

    /**
     * A fresh random value for each run, sent in the data bundle of the message posted by
     * onPostExecute.
     */
    private String uuid = null;

    /**
     * Passed back as message.obj in both the success and failure messages, so the Handler can tell
     * which download a result belongs to.
     */
    private String resultTag = null;

    /**
     * lastNotifyTime and currentTime throttle progress updates: handleProgress compares the two
     * before each notify.
     */
    private long lastNotifyTime = 0;
    private long currentTime = 0;

    /**
     * 功能 : 构造函数，用于指定下载完成后的Handler对象
     * @param h : Handler对象
     */
    @SuppressWarnings("unused")
    public ApkDownloadTask(Handler h) {
        this.handler = h;
    }

    /**
     * 功能 : 安装下载好的安装APP应用程序
     */
    private void installApk() {

        // apkFile is set only after the URL check passes, so this guard skips the install when
        // that early return path leaves it null.
        if(apkFile != null) {
            Intent install = new Intent();
            // NEW_TASK is required because the stored context may not be an Activity, and
            // startActivity from a non-Activity context needs it.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setAction(android.content.Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }

    //下载过程中，通过NotificationManager显示下载进度，并通过Handler通知下载结果
    private void handleProgress(int msgWhat, float downloadSize) {

        Message message;
        switch (msgWhat) {
            case 0:
                totalSize = downloadSize;//初始化下载开始
                // Case 0 records the total size, resets the text to 0% and starts the one-second
                // throttle window.
                notification.setLatestEventInfo(context, fileName, "正在下载：0%", pendingIntent);
                publishProgress(new Integer[]{notificationId});
                notificationManager.notify(notificationId, notification);
                lastNotifyTime = System.currentTimeMillis();
                break;
            case 1:
                currentTime = System.currentTimeMillis();
                // Case 1 only redraws when at least 1000 ms have passed since the last notify. For
                // example, downloadSize 512000 of totalSize 1024000 shows 50%, and chunks arriving
                // within the same second are skipped.
                if(currentTime - lastNotifyTime >= 1000) {
                    int progress = (int)(downloadSize / totalSize * 100);//更新状态栏进度提示
                    notification.setLatestEventInfo(context, fileName, "正在下载：" + progress + "%", pendingIntent);
                    notificationManager.notify(notificationId, notification);

                    publishProgress(new Integer[]{notificationId});
                    lastNotifyTime = currentTime;
                }
                break;
            case -1:
                // Case -1 is the failure path and case 2 the success path. Both remove the
                // notification and post resultTag under different what codes.
                notificationManager.cancel(notificationId);//取消下载

                message = new Message();
                message.what = 100862;
                message.obj = resultTag;
                handler.sendMessage(message);
                break;
            case 2:
                notificationManager.cancel(notificationId);//取消下载

                message = new Message();
                message.what = 100861;
                message.obj = resultTag;
                handler.sendMessage(message);
                break;
            default:
                break;
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {

        // Argument order is fixed: notification, manager, URL, file name, context, pending intent,
        // result tag, and the notification id as a numeric string. These casts and the parse on
        // params[7] run before the try, so a wrong type or a non-numeric id ends the task with an
        // exception instead of a failure message.
        this.notification = (Notification)params[0];
        this.notificationManager = (NotificationManager)params[1];
        this.url = String.valueOf(params[2]);
        this.fileName = String.valueOf(params[3]);
        this.context = (Context)params[4];
        this.pendingIntent = (PendingIntent)params[5];
        this.resultTag = (String)params[6];

        this.uuid = UUID.randomUUID().toString();
        this.notificationId = Integer.parseInt((String)params[7]);

        // handle exceptions
        try {
            // A blank or non-HTTP(S) URL only cancels the notification and returns. No resultTag
            // message is posted on this path, though onPostExecute still runs.
            if(this.url == null || "".equals(this.url.trim()) || (!this.url.trim().startsWith("http://") && !this.url.trim().startsWith("https://"))) {

                notificationManager.cancel(notificationId);//取消下载
                return null;
            }
            URL u = new URL(this.url);
            u.openConnection();
            HttpURLConnection c = (HttpURLConnection)u.openConnection();

            // apkFile first names the cache directory, which is created with its parents if
            // absent, and is then replaced by the file inside it.
            apkFile = new File(Environment.getExternalStorageDirectory(), "appdriver_cache");
            if(!apkFile.exists()) apkFile.mkdirs();
            apkFile = new File(apkFile, fileName);

            c.setConnectTimeout(5000);
            c.setRequestMethod("GET");
            c.setRequestProperty("Accept","image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            c.setRequestProperty("Accept-Language", "zh-CN");
            c.setRequestProperty("Referer", u.toString());
            c.setRequestProperty("Charset", "UTF-8");
            c.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            c.setRequestProperty("Connection", "Keep-Alive");
            InputStream ins = c.getInputStream();
            // A server that gives no length yields -1 here, so neither the cached-file check nor
            // the completion check below can match.
            totalSize = c.getContentLength();//检测文件大小
            // A non-empty cached file with exactly the server's size is installed straight away,
            // and the body is never read.
            if(totalSize == apkFile.length() && apkFile.length() != 0) {

                installApk();
                return null;
            }

            if (ins != null) {
                int len = c.getContentLength();
                if(len == apkFile.length() && len != 0) {

                    completed = true;
                    handleProgress(2, -1);
                    if (c != null) {
                        c.disconnect();
                    }

                    installApk();
                    return null;
                } else {

                    byte[] b = new byte[1024];
                    int offset = 0;

                    // Mode rwd writes content through to storage on each write, and setLength(0)
                    // truncates any earlier partial file so a new download overwrites it instead
                    // of appending.
                    RandomAccessFile handle = new RandomAccessFile(apkFile, "rwd");
                    handle.setLength(0);
                    handle.seek(0);

                    while (true) {

                        int v = ins.read(b, offset, b.length);
                        // read returns -1 at end of stream. This is the only exit from the loop.
                        if(v == -1) break;
                        if (b.length > 0) {
                            handle.write(b, 0, v);

                            downloadedBytes += v;
                            handleProgress(1, downloadedBytes);
                        }
                        // Completion is detected by an exact byte count. For example, with
                        // totalSize 2048 and two 1024-byte reads, the second read posts success
                        // and starts the installer, and the loop then runs until read reports end
                        // of stream.
                        if (downloadedBytes == totalSize) {

                            completed = true;
                            handleProgress(2, -1);
                            installApk();
                        }
                        if (pendingBytes > 0) {

                        }
                    }
                    handle.close();
                    ins.close();
                    c.disconnect();
                }
            } else {

                // A null stream and any exception, including failures to connect, write or parse,
                // are reported through the failure path with the current totalSize.
                handleProgress(-1, totalSize);
            }
        } catch(Exception e) {

            handleProgress(-1, totalSize);
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {

        // Runs on the UI thread after every doInBackground path. It uses the same what code as the
        // success message, so after a finished download the Handler receives two such messages:
        // one with resultTag in obj and one with uuid in its data bundle.
        super.onPostExecute((Void)result);

        notificationManager.cancel(notificationId);//取消下载

        this.finished = true;

        Message m = new Message();
        m.what = 100861;
        m.getData().putString("uuid", this.uuid);
        handler.sendMessage(m);
    }

    @Override
    protected final void onPreExecute() {

        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {

        // Values come from publishProgress and hold the notification id. They are passed to the
        // base class unchanged.
        super.onProgressUpdate((Integer[])values);
    }
}
