/*
 * Reloads the current page in the owner's WebView when the attached view is clicked.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
    final WebBrowserView owner;

    ReloadClickListener(WebBrowserView paramWebBrowserView)
    {
        this.owner = paramWebBrowserView;
    }

    @Override
	public final void onClick(View paramView)
    {
      this.owner.webView.reload();
    }
}
