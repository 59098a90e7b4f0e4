/*
 * Exercises mainActivity01, the tab host: its bottom buttons, its slide-out side menu, the back
 * key, and the menu's actions (update check, cache clearing, sharing, logout, promotion), plus the
 * avatar, stored location, first-open guide and loading tip. host() opens it and waits for its
 * menu slide distance, and every test starts from there. tap() reaches the bottom buttons through
 * the static popView, menuItem() clicks the side menu list by position, and confirm() presses the
 * positive button of whichever alert dialog is showing. The tests use the menu positions 0 to 4
 * for screens, 5 for clearing the cache, 6 for sharing, 7 for the version check, 8 for the
 * promotion and 9 for logout.
 */
package com.bririvan.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.SystemInfoResponse;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.pushnotification.PushService;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tab host and its side menu (J05 to J15), run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TabHostTest extends AppTestBase
{
  private static Application app()
  {
    return RuntimeEnvironment.getApplication();
  }

  private static mainActivity01 host() throws Exception
  {
    mainActivity01 host = open(mainActivity01.class, new Intent(app(), mainActivity01.class));
    // The layout sets maxMargin only after it has been measured, so tests that slide the menu
    // would otherwise read a distance of 0.
    waitFor(() -> host.maxMargin > 0);
    return host;
  }

  private static void tap(int id)
  {
    // popView is static, so the lookup goes through the class and acts on the most recently set-up
    // host.
    mainActivity01.popView.findViewById(id).performClick();
  }

  private static void menuItem(mainActivity01 host, int position)
  {
    ListView list = (ListView) host.customMenuView.findViewById(R.id.list_view);
    // No item view is passed; the position doubles as the row id, and the list's item listener
    // receives that position.
    list.performItemClick(null, position, position);
  }

  private static void confirm() throws Exception
  {
    // Waits until an alert dialog is actually showing, because the offer can arrive after a
    // network reply. The idle afterwards runs whatever the positive button posted.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  @Test
  public void j05BottomButtonsSwitchTheTabs() throws Exception
  {
    mainActivity01 host = host();
    // The first tab is open by default. selectedTab counts tabs from 1, so the fourth button
    // leaves it at 4.
    assertTrue(host.getCurrentActivity() instanceof a_chihuo_main_activity);
    tap(R.id.taozuishanghai);
    assertTrue(host.getCurrentActivity() instanceof b_channel_main_activity);
    tap(R.id.findtaozui);
    assertTrue(host.getCurrentActivity() instanceof c_search_main_activity);
    tap(R.id.mytaozui);
    // Signed out, the fourth tab shows the login screen; signed in it shows d_mycoolgaga_activity,
    // as j12 checks.
    assertTrue(host.getCurrentActivity() instanceof d_login_activity);
    assertEquals(4, mainActivity01.selectedTab);
  }

  @Test
  public void j06MenuIconOpensTheSideMenuAndBackClosesIt() throws Exception
  {
    mainActivity01 host = host();
    host.getCurrentActivity().findViewById(R.id.tabtopleft).performClick();
    RelativeLayout.LayoutParams tab = (RelativeLayout.LayoutParams) host.tabLayout.getLayoutParams();
    // The tab's left margin moves to maxMargin over time, so the test polls for it; it must end
    // equal to the menu's width.
    waitFor(() -> tab.leftMargin == host.maxMargin);
    // the tab moves aside by the menu's width, the rest of it stays on screen
    assertEquals(host.getMenuWidth(), tab.leftMargin);
    assertEquals(View.VISIBLE, host.customMenuView.getVisibility());
    // With the menu open, back is consumed (true) to close it rather than to leave the app.
    assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    waitFor(() -> tab.leftMargin == 0 && host.customMenuView.getVisibility() != View.VISIBLE);
  }

  @Test
  public void j07BackOnTheClosedMenuAsksAndExits() throws Exception
  {
    mainActivity01 host = host();
    host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    confirm();
    assertTrue(host.isFinishing());
    // The stored default is true, so FALSE proves that exiting wrote the value.
    assertEquals(Boolean.FALSE, GuessPriceDao.getPref(app(), "ISAPPSTART", true));
  }

  @Test
  public void j07ABackPressLeavesTheHostOpenUnderTheExitDialog() throws Exception
  {
    mainActivity01 host = host();
    // down and up as the window hands them over: with targetSdk 28 the key-up is what goes back
    KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
    // The shared DispatcherState remembers the down event, so the up event counts as a completed
    // press and reaches the activity.
    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(host, state, host);
    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(host, state, host);
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    // The first back press only shows the exit dialog; the host stays open beneath it.
    assertFalse(host.isFinishing());
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void j08PendingUpdateIsOfferedOnceAndOpensTheDownload() throws Exception
  {
    // Presets the state that a signed-in start leaves behind when the server has a newer version.
    ApiConfig.isSyncing = true;
    ApiConfig.pendingTag = "http://api.example/apk/app.apk";
    host();
    confirm();
    Intent view = nextStarted();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(ApiConfig.pendingTag, view.getDataString());
    // The flag is cleared once the offer is taken, so the update is not offered again.
    assertFalse(ApiConfig.isSyncing);
  }

  @Test
  public void j09MenuVersionCheckOffersTheNewerVersion() throws Exception
  {
    // A low installed version makes the menu's check (position 7) find the server's version newer.
    Shadows.shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9.0";
    mainActivity01 host = host();
    menuItem(host, 7);
    confirm();
    assertTrue(nextStarted().getDataString().endsWith("/apk/app.apk"));
  }

  @Test
  public void j10MenuClearsTheImageCache() throws Exception
  {
    // The storage must report mounted for the app to use its folder there; the file under
    // coolgagalife stands for a cached image.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File cached = new File(Environment.getExternalStorageDirectory(), "coolgagalife/a.png");
    cached.getParentFile().mkdirs();
    assertTrue(cached.createNewFile());
    mainActivity01 host = host();
    menuItem(host, 5);
    confirm();
    // The deletion is polled because it can finish after the dialog closes.
    waitFor(() -> !cached.exists());
    assertEquals(host.getString(R.string.clear_cache), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void j11MenuSharesTheAppOnTwoChannels() throws Exception
  {
    mainActivity01 host = host();
    // Position 6 opens the share dialog: two channels are offered and the third button is hidden.
    menuItem(host, 6);
    Dialog share = ShadowDialog.getLatestDialog();
    assertTrue(share.isShowing());
    assertEquals(View.VISIBLE, share.findViewById(R.id.btn_share_sina).getVisibility());
    assertEquals(View.VISIBLE, share.findViewById(R.id.btn_share_weixin_friends).getVisibility());
    assertEquals(View.GONE, share.findViewById(R.id.btn_share_qq).getVisibility());
  }

  @Test
  public void j12MenuLogoutSignsOutAndShowsTheLogin() throws Exception
  {
    // Signing in with USERID 1 makes the fourth tab show the user's page before logout.
    GuessPriceDao.putPref(app(), "USERID", 1);
    mainActivity01 host = host();
    tap(R.id.mytaozui);
    assertTrue(host.getCurrentActivity() instanceof d_mycoolgaga_activity);
    menuItem(host, 9);
    confirm();
    assertTrue(host.getCurrentActivity() instanceof d_login_activity);
    assertEquals(0, ApiConfig.loginUserId);
    // The default passed is 1, so 0 proves that logout stored 0.
    assertEquals(0, GuessPriceDao.getPref(app(), "USERID", 1));
    Intent service;
    // Other services can be started before it, so the queue is drained until the PushService
    // intent or the end.
    while ((service = Shadows.shadowOf(app()).getNextStartedService()) != null && !PushService.class.getName().equals(screen(service)))
      ;
    assertEquals(PushService.class.getName(), screen(service));
  }

  @Test
  public void j13SignedInMenuShowsTheUsersAvatar() throws Exception
  {
    GuessPriceDao.putPref(app(), "USERID", 1);
    // The stored avatar link is loaded into the menu; polling until the drawable is no longer the
    // default head shows the download replaced it.
    GuessPriceDao.putPref(app(), "USERICONPATHURL", "http://api.example/img/avatar.png");
    mainActivity01 host = host();
    ImageView logo = (ImageView) host.customMenuView.findViewById(R.id.img_view_logo);
    waitFor(() -> logo.getDrawable() != null
        && Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.default_user_head);
    assertEquals(View.VISIBLE, host.customMenuView.findViewById(R.id.layout_logo).getVisibility());
  }

  @Test
  public void j14TabHostStoresTheCurrentLocation() throws Exception
  {
    host();
    // The latitude is awaited first, then the longitude and address are expected to be stored by
    // the same update.
    waitFor(() -> !"".equals(GuessPriceDao.getPref(app(), "lat", "")));
    assertNotEquals("", GuessPriceDao.getPref(app(), "lon", ""));
    assertNotEquals("", GuessPriceDao.getPref(app(), "myaddress", ""));
  }

  @Test
  public void j15FirstOpenShowsTheGuideOnceAndLoadingShowsATip() throws Exception
  {
    mainActivity01 host = host();
    Dialog guide = ShadowDialog.getLatestDialog();
    assertTrue(guide.isShowing());
    guide.findViewById(R.id.iknow).performClick();
    assertFalse(guide.isShowing());
    // Dismissing the guide stores a count of 1 in the a_chihuo preferences, and that count keeps
    // the guide from showing a second time.
    assertEquals(1, app().getSharedPreferences("a_chihuo", 0).getInt("count", -1));
    // A fresh SystemInfoResponse with a single tip makes the loading dialog's tip predictable.
    ApiConfig.systemInfo = new SystemInfoResponse();
    ApiConfig.systemInfo.sysTips = Arrays.asList("tip");
    Dialog loading = DialogHelper.showLoadingDialog(host);
    assertEquals("tip", ((android.widget.TextView) loading.findViewById(R.id.tieshi)).getText().toString());
  }

  @Test
  public void menuItemsOpenTheirScreens() throws Exception
  {
    mainActivity01 host = host();
    // Menu positions 0 to 4 open these screens in this order.
    Class<?>[] screens = { e_question_activity.class, e_research_activity.class, e_share_activity.class, e_about_activity.class,
        e_attitude_activity.class };
    for (int i = 0; i < screens.length; i++)
    {
      menuItem(host, i);
      assertEquals(screens[i].getName(), screen(nextStarted()));
    }
    menuItem(host, 8);
    // The promotion screen is compared by name because the class lives outside the app's code.
    assertEquals("net.jalnedor.appdriver.sdk.AppDriverPromotionActivity", screen(nextStarted()));
  }
}
