/*
 * Links a WebView's page lifecycle to its WebBrowserView: the progress bar is shown when a page
 * starts and hidden when a loaded page has content, and the navigation buttons are refreshed on
 * both events.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient
{
    final WebBrowserView owner;

    AdWebViewClient(WebBrowserView paramWebBrowserView)
    {
        this.owner = paramWebBrowserView;
    }

    @Override
	public final void onPageFinished(WebView paramWebView, String paramString)
    {
      super.onPageFinished(paramWebView, paramString);
      // If a finished page reports a content height of zero, the bar stays visible.
      if ((this.owner.webView.getContentHeight() != 0) && (this.owner.progressBar.getVisibility() == View.VISIBLE))
        this.owner.progressBar.setVisibility(View.GONE);
      this.owner.updateNavigationButtons();
    }

    @Override
	public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
      super.onPageStarted(paramWebView, paramString, paramBitmap);
      if (this.owner.progressBar.getVisibility() == View.GONE)
        this.owner.progressBar.setVisibility(View.VISIBLE);
      this.owner.updateNavigationButtons();
    }

    @Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
      // Returning true after loadUrl keeps each link inside this WebView instead of passing it to
      // the system.
      paramWebView.loadUrl(paramString);
      return true;
    }
}
