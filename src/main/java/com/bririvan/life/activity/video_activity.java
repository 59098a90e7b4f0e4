/*
 * Full-screen web player that loads the URL passed in the "url" intent extra into a WebView with
 * JavaScript and plugins enabled. The page clients receive this activity, and progressBar and
 * webView are package-private, so classes in this package can reach them. Back presses are routed
 * through the title bar's back button, so both paths behave the same.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

import java.lang.reflect.Field;

public class video_activity extends BaseActivity
{
  private ImageView backButton;
  private TextView titleView;
  /**
   * Stays empty when no extras arrive, and an empty or blank URL loads nothing.
   */
  private String url = "";
  ProgressBar progressBar;
  WebView webView;

  @Override
  public void onBackPressed()
  {
    // Performing the click reuses whatever the back button's listener does, instead of the default
    // back handling.
    this.backButton.performClick();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    CommonUtils.initDisplayMetrics(this);
    CommonUtils.getDeviceId((TelephonyManager)getSystemService("phone"), this);
    WindowManager windowManager = (WindowManager)getApplicationContext().getSystemService("window");
    // Hand the WebView's static config callback the application's window manager so it does not keep this activity
    try
    {
      // The config callback is reached through the declared types of mWebViewCore and
      // mBrowserFrame, and it is static, so get(null) reads it. Where these internal fields do not
      // exist, the lookup throws, the exception is ignored and setup carries on.
      Field configCallbackField = WebView.class.getDeclaredField("mWebViewCore").getType()
          .getDeclaredField("mBrowserFrame").getType().getDeclaredField("sConfigCallback");
      configCallbackField.setAccessible(true);
      Object configCallback = configCallbackField.get(null);
      if (configCallback != null)
      {
        Field windowManagerField = configCallbackField.getType().getDeclaredField("mWindowManager");
        windowManagerField.setAccessible(true);
        windowManagerField.set(configCallback, windowManager);
      }
    }
    catch (Exception e)
    {
    }
    setContentView(R.layout.webview_video);
    this.progressBar = (ProgressBar)findViewById(R.id.video_pb);
    this.titleView = (TextView)findViewById(R.id.tabtoptitle);
    this.titleView.setTextColor(Color.parseColor("#FFF26DAF"));
    this.titleView.setText("");
    this.backButton = (ImageView)findViewById(R.id.tabtopleft);
    this.backButton.setBackgroundResource(R.drawable.back);
    this.backButton.setOnClickListener(new WebViewCloseClickListener(this));
    this.webView = (WebView)findViewById(R.id.video_webview);
    this.webView.setScrollBarStyle(0);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setPluginsEnabled(true);
    this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    this.webView.setWebViewClient(new VideoWebViewClient(this));
    this.webView.setWebChromeClient(new VideoWebChromeClient(this));
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      this.url = extras.getString("url");
      if (!CommonUtils.isBlank(this.url))
        this.webView.loadUrl(this.url);
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    a_2.a(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    a_2.b(this);
  }
}
