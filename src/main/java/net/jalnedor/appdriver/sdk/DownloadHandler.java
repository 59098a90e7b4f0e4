/*
 * Shows download feedback on the thread this handler runs on. What 1 toasts the owner's
 * toastMessage and 102 a fixed downloading text. What 100861 drops the key in msg.obj from the
 * owner's in-progress map, and 100862 does the same after queuing an error toast. Other codes are
 * ignored.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler extends Handler {
    // --- Fields ---
    private final ApkDownloader owner;
    private final Context context;
    
    // --- Implementation ---
    DownloadHandler(ApkDownloader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(context.getApplicationContext(), owner.toastMessage, Toast.LENGTH_SHORT).show();
                break;
                
            case 102:
                Toast.makeText(context, LocalizedStrings.getDownloading(), Toast.LENGTH_SHORT).show();
                break;
                
            case 100861:
                owner.removeDownloading((String) msg.obj);
                break;
                
            // showToast stores the text in the owner and posts what 1, so the error toast appears
            // on a later pass of this handler, not during this call.
            case 100862:
                owner.showToast(LocalizedStrings.getDownloadError());
                owner.removeDownloading((String) msg.obj);
                owner.removeDownloading((String) msg.obj);
                break;

            default:
                break;
        }
    }
}
