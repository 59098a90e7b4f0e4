/*
 * Sets up the SDK's shared helpers and records the screen size, then builds and loads a
 * PromotionView; resume, back and destroy are all passed on to that view.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

/**
 * The offer wall screen. It hosts one PromotionView, filled with the IDENTIFIER and MEDIA_ID
 * extras. AdSdk.init must have run first.
 */
public final class AppDriverPromotionActivity extends Activity
{
  private PromotionView promotionView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The shared handlers bind to this, the main, thread.
    MainHandler.init(getApplicationContext());
    ImageLoader.initInstance(getApplicationContext());
    // ScreenMetrics is filled before the PromotionView is constructed and loaded.
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    ScreenMetrics.width = metrics.widthPixels;
    ScreenMetrics.height = metrics.heightPixels;
    ScreenMetrics.density = metrics.density;
    promotionView = new PromotionView(this);
    promotionView.setIdentifier(getIntent().getStringExtra("IDENTIFIER"));
    // A missing MEDIA_ID extra gives 0, and a missing IDENTIFIER gives null.
    promotionView.setMediaId(getIntent().getIntExtra("MEDIA_ID", 0));
    setContentView(promotionView);
    promotionView.load();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Returning true keeps the back key from super.onKeyDown, so what back does is left to goBack.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      promotionView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // This also runs on the first resume, right after onCreate's load.
    promotionView.resumeLoad(this);
  }

  @Override
  protected void onDestroy()
  {
    promotionView.release();
    super.onDestroy();
  }
}
