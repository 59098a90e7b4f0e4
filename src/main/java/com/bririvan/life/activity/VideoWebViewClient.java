/*
 * Keeps navigation inside the video screen's WebView and toggles its progress bar: shown when a
 * page starts, hidden when it finishes with content.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;

final class VideoWebViewClient extends WebViewClient {
   final video_activity videoActivity;

   VideoWebViewClient(video_activity activity) {
      this.videoActivity = activity;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Hiding waits for a nonzero content height, so a page that ends empty keeps the bar
      // visible.
      if(view.getContentHeight() != 0 && this.videoActivity.progressBar.getVisibility() == 0) {
         this.videoActivity.progressBar.setVisibility(View.GONE);
      }

   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      if(this.videoActivity.progressBar.getVisibility() == 8) {
         this.videoActivity.progressBar.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loading the URL here and returning true keeps links in this WebView instead of handing
      // them to another app.
      view.loadUrl(url);
      return true;
   }
}
