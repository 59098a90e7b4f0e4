/*
 * Mirrors the web view's load progress, 0 to 100, into the video screen's progress bar after the
 * default handling.
 */
package com.bririvan.life.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class VideoWebChromeClient extends WebChromeClient {
   final video_activity videoActivity;

   VideoWebChromeClient(video_activity activity) {
      this.videoActivity = activity;
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
      super.onProgressChanged(view, progress);
      this.videoActivity.progressBar.setProgress(progress);
   }
}
