/*
 * Timer task that polls the DownloadManager row for the owner's current downloadId and starts the
 * package installer when the download is done. Each run reads the row's total size and reason.
 * When the reason is 1009, or the file on disk has reached the reported total, it removes the
 * download record, drops the URL from DownloadManagerHelper.downloadIds and launches an
 * ACTION_VIEW intent for the APK. It cancels itself when the row is gone and on the first poll
 * that sees a positive total, so it keeps running only while the size is still unknown.
 */
package net.jalnedor.appdriver.sdk;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.TimerTask;

final class DownloadPollTask extends TimerTask {
    final DownloadManagerHelper owner;
    private final String url;
    private final String directory;
    private final String fileName;

    DownloadPollTask(DownloadManagerHelper owner, String url, String directory, String fileName) {
        this.owner=owner;
        this.url=url;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public final void run() {

        // owner.downloadId is read on every run, so if another download is enqueued through the
        // shared helper, this task follows the newer id.
        DownloadManager.Query query=new DownloadManager.Query().setFilterById(owner.downloadId);
        Cursor c=owner.downloadManager.query(query);
        if(c != null) {
            if(!c.moveToFirst()) {
                c.close();
                this.cancel();
                return;
            }
            // DownloadManager reports -1 here until the size is known, which keeps the task
            // polling.
            long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));

            // 1009 = DownloadManager.ERROR_FILE_ALREADY_EXISTS
            if(reason == 1009){
                owner.downloadManager.remove(owner.downloadId);

                DownloadManagerHelper.removeDownloadId(url);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + DownloadManagerHelper.buildFile(this.directory, this.fileName).toString()), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.context.startActivity(intent);

                c.close();
                this.cancel();
            }

            if(total > 0) {
                File apkStateFile = DownloadManagerHelper.buildFile(this.directory, this.fileName);
                // Completion is judged by comparing the byte length on disk with the size
                // DownloadManager reports.
                long actual = apkStateFile.length();

                if(actual == total) {

                    owner.downloadManager.remove(owner.downloadId);
                    DownloadManagerHelper.removeDownloadId(url);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + DownloadManagerHelper.buildFile(this.directory, this.fileName).toString()), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.context.startActivity(intent);

                    c.close();
                }
                // Cancels whether or not the lengths matched, once any positive total has been
                // seen.
                this.cancel();
            }
            c.close();
        }
    }
}
