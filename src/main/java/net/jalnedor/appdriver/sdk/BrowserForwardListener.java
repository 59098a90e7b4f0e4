/*
 * Click handler for the browser's forward button. It moves the wrapped view's WebView forward only
 * when forward history exists.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

final class BrowserForwardListener implements View.OnClickListener
{
    final WebBrowserView browser;

    BrowserForwardListener(WebBrowserView browser) {
        this.browser=browser;
    }

    @Override
    public final void onClick(View v) {

        if(browser.webView.canGoForward()) {
            browser.webView.goForward();
        }
    }
}
