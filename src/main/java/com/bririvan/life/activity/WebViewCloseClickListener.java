/*
 * Close button for the video screen: releases the WebView's memory and child views, destroys it,
 * then finishes the activity.
 */
package com.bririvan.life.activity;

import android.view.View;

final class WebViewCloseClickListener implements View.OnClickListener {
   final video_activity videoActivity;

   WebViewCloseClickListener(video_activity activity) {
      this.videoActivity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.videoActivity.webView.freeMemory();
      this.videoActivity.webView.removeAllViews();
      this.videoActivity.webView.destroy();
      this.videoActivity.finish();
   }
}
