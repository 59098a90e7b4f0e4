/*
 * In-app browser: a WebView with a progress bar drawn over it and a bottom navigation bar whose
 * buttons are looked up by ids 1, 2 and 3. AdWebViewClient and ProgressChromeClient receive this
 * view and can reach webView and progressBar, which are package-private. updateNavigationButtons
 * reads WebView history at the moment it is called, so the back and forward buttons reflect the
 * state of its last call.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

@SuppressWarnings("deprecation")
public final class WebBrowserView extends RelativeLayout {
    ProgressBar progressBar;
    WebView webView;

    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton closeButton;

    private Context context;

    public WebBrowserView(Context context){
        super(context);

        this.context = context;

        progressBar = LayoutFactory.createProgressBar(this.context);

        WindowManager wm = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        int width=wm.getDefaultDisplay().getWidth();
        // The bar is sized from the display: full width and one twelfth of the height. For
        // example, a 1280-pixel-tall display gives a bar 106 pixels high.
        int height=wm.getDefaultDisplay().getHeight();

        //layout configurations.
        webView = LayoutFactory.createWebView(this.context);
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));

        this.addView(webView);
        this.addView(progressBar);

        // bottom navigation bar.
        RelativeLayout navigationBar=LayoutFactory.createNavigationBar(this.context);

        // Relies on LayoutFactory having given the bar layout params, which are then resized in
        // place.
        ViewGroup.LayoutParams layoutParams= navigationBar.getLayoutParams();
        layoutParams.height=height/12;
        layoutParams.width=width;
        navigationBar.setLayoutParams(layoutParams);
        navigationBar.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("act2_label02"));

        closeButton = (ImageButton)navigationBar.findViewById(3);
        // The button with id 3 gets a ReloadClickListener bound to this view.
        closeButton.setOnClickListener(new ReloadClickListener(this));

        backButton = (ImageButton)navigationBar.findViewById(1);
        forwardButton = (ImageButton)navigationBar.findViewById(2);

        // update the buttons.
        updateNavigationButtons();

        // Added last, so it is drawn above the web view and the progress bar.
        this.addView(navigationBar);
    }

    final void updateNavigationButtons() {

        if (webView.canGoBack()) {
            // Alpha 255 shows the button fully opaque when usable, and alpha 100 dims it. A new
            // click listener is attached on each call that finds history.
            backButton.getBackground().setAlpha(255);
            backButton.setClickable(true);
            backButton.setEnabled(true);
            backButton.setOnClickListener(new BrowserBackListener(this));
        } else {
            backButton.getBackground().setAlpha(100);
            backButton.setClickable(false);
            backButton.setEnabled(false);
        }

        if (webView.canGoForward()) {
            forwardButton.getBackground().setAlpha(255);
            forwardButton.setClickable(true);
            forwardButton.setEnabled(true);
            forwardButton.setOnClickListener(new BrowserForwardListener(this));
        } else {
            forwardButton.getBackground().setAlpha(100);
            forwardButton.setClickable(false);
            forwardButton.setEnabled(false);
        }
    }

    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public final boolean canGoBack(){
        return webView.canGoBack();
    }

    public final void goBack(){
        webView.goBack();
    }

    public final void clearPage(){
        webView.loadUrl("");
    }
}
