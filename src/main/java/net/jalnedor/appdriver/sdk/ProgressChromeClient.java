/*
 * Passes the WebView's load progress, from 0 to 100, to the owner's progress bar. AdWebViewClient
 * shows and hides the bar.
 */
package net.jalnedor.appdriver.sdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient
{
    final WebBrowserView owner;

    ProgressChromeClient(WebBrowserView paramWebBrowserView)
    {
        this.owner = paramWebBrowserView;
    }

    @Override
    public final void onProgressChanged(WebView paramWebView, int paramInt)
    {
      super.onProgressChanged(paramWebView, paramInt);
      this.owner.progressBar.setProgress(paramInt);
    }
}
