/*
 * Watches download-complete broadcasts and, for downloads recorded in
 * DownloadManagerHelper.downloadIds, opens the package installer on the downloaded file. register
 * must be called first: it attaches this instance to the application context with high priority
 * and silently gives up on any exception. onReceive then queries DownloadManager for the
 * broadcast's id, checks the row's status and source URI, removes the record and starts the
 * install view.
 */
package net.jalnedor.appdriver.sdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

public class DownloadCompleteReceiver extends BroadcastReceiver
{
  private DownloadManager downloadManager;

  final void register(Context paramContext)
  {
    try
    {
      IntentFilter localIntentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
      localIntentFilter.setPriority(1000);
      // Registering on the application context keeps the receiver independent of the caller's
      // lifetime; if it fails, the exception is swallowed and the receiver stays unregistered.
      paramContext.getApplicationContext().registerReceiver(this, localIntentFilter);
    } catch (Exception localException) {
    }
  }

  // On a successful download of a recorded id, forget its id and open the package installer for it.
  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    this.downloadManager = ((DownloadManager)paramContext.getSystemService("download"));
    String str = paramIntent.getAction();
    if (str.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
      long l1 = paramIntent.getLongExtra("extra_download_id", -1L);
      if (this.downloadManager != null) {
        DownloadManager.Query localQuery = new DownloadManager.Query().setFilterById(new long[] { l1 });
        Cursor localCursor = this.downloadManager.query(localQuery);
        if (localCursor.moveToFirst()) {
          int i = localCursor.getColumnIndex("status");
          if (8 == localCursor.getInt(i)) {
            String str2 = localCursor.getString(localCursor.getColumnIndex("uri"));
            // downloadIds is keyed by the download's source URI string, so only recorded URIs
            // reach the installer. Because the key is removed before the activity starts, a
            // repeated broadcast for the same download opens the installer only once.
            if ((str2 != null) && DownloadManagerHelper.downloadIds.containsKey(str2)) {
              DownloadManagerHelper.removeDownloadId(str2);
              String str1 = localCursor.getString(localCursor.getColumnIndex("local_uri"));
              Intent localIntent = new Intent("android.intent.action.VIEW");
              Uri localUri = Uri.parse(str1);
              localIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
              // The new-task flag is required because a receiver's context is not an activity.
              localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              paramContext.startActivity(localIntent);
            }
          }
        }
        // The cursor is closed on every path once the query has returned, including when there is
        // no row or the status does not match.
        localCursor.close();
      }
    }
  }
}
