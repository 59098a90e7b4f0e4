/*
 * Shows the ad image once DrawableLoader delivers it to AdDrawableListener, either at once from
 * the cache or after a download behind the loading dialog. The countdown is driven by handler,
 * timer and countdownTask. A tap stops the timer and sends two requests through
 * WelcomeActivity.ParsedReply: a click report when the ad has a url, and always the restaurant
 * detail request. The timer is cancelled again in onDestroy.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.DetailHolder;
import com.jalnedor.kiri.api.AdDispatcher;
import com.jalnedor.kiri.api.RestaurantDetailRequest;
import com.jalnedor.kiri.api.RestaurantParser;
import com.jalnedor.kiri.api.UrlRequestSource;
import com.jalnedor.kiri.appstore.model.DrawableLoader;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The full-screen ad (screen 602) from the splash's pierce data (extra "systemPierce_data"): shows
 * the ad image with a countdown and then opens the tab host (601). A tap on the ad opens its
 * restaurant through the tab host.
 */
public class FullAdActivity extends BaseActivity
{
  Handler handler = new CountdownHandler(this);
  int countdownSeconds = 3;
  View countdownView;
  TextView countdownText;
  View adLayout;
  BitmapDrawable adDrawable;
  /**
   * A cancelled Timer cannot be scheduled again, so once a tap or onDestroy cancels it the
   * countdown cannot restart on this screen.
   */
  Timer timer = new Timer();
  TimerTask countdownTask = new CountdownTimerTask(this);
  private DetailHolder data;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.full_ad);
    this.adLayout = findViewById(R.id.adLayout);
    this.countdownView = findViewById(R.id.countdownView);
    this.countdownText = (TextView) findViewById(R.id.countdownText);
    this.adLayout.setOnClickListener(this);
    this.data = (DetailHolder) getIntent().getSerializableExtra("systemPierce_data");
    // An ad without an image name goes straight to the tab host; finish and return stop the rest
    // of onCreate from running.
    if ((this.data.detail.images == null) || (this.data.detail.images.name == null))
    {
      ActivityLauncher.startActivityById(this, 601, null);
      finish();
      return;
    }
    AdDrawableListener listener = new AdDrawableListener(this);
    // A non-null result goes to the listener at once with code 200, the same path as a finished
    // download; null means waiting, so the loading dialog shows meanwhile.
    Drawable cached = DrawableLoader.getInstance().load(this, false, this.data.detail.images.name, listener);
    if (cached != null)
      listener.a(200, cached);
    else
      showLoading();
  }

  // The image is in place; the countdown shows next.
  final void onAdLoaded()
  {
    // On the cached path no dialog was opened, and hideLoading then does nothing.
    hideLoading();
  }

  @Override
  public void onClick(View v)
  {
    // Taps before adDrawable is set do nothing.
    if ((v.getId() != R.id.adLayout) || (this.adDrawable == null))
      return;
    // Stops the countdown first, so it cannot leave for the tab host while the restaurant loads.
    this.timer.cancel();
    showLoading();
    if (this.data.detail.url != null)
    {
      UrlRequestSource click = new UrlRequestSource();
      click.setPath(this.data.detail.url);
      // The click report has no parser, so FullAdListener receives the code with a null result.
      AdDispatcher.dispatch(this, click, new WelcomeActivity.ParsedReply(null, new FullAdListener(this)));
    }
    RestaurantDetailRequest request = new RestaurantDetailRequest();
    request.setRestaurantId(this.data.detail.restaurantId);
    request.setUserId(ApiConfig.loginUserId);
    // Sent whether or not a click url exists; AdResultListener receives the parsed
    // RestaurantParser, or null when the reply failed or did not parse.
    AdDispatcher.dispatch(this, request, new WelcomeActivity.ParsedReply(new RestaurantParser(), new AdResultListener(this)));
  }

  @Override
  protected void onDestroy()
  {
    this.timer.cancel();
    super.onDestroy();
  }
}
