/*
 * Click handler for the browser's back button. It moves the wrapped WebBrowserView back one page
 * only when it has history to go back to.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

final class BrowserBackListener implements View.OnClickListener {
    final WebBrowserView browser;

    BrowserBackListener(WebBrowserView browser) {
        this.browser=browser;
    }

    @Override
    public final void onClick(View v) {

        if(browser.canGoBack()) {
            browser.goBack();
        }
    }
}
