/*
 * Tests tab 1 as the real tab host shows it. home builds the host, takes the tab from its local
 * activity manager and, when asked to, waits until the first pages are laid out. The failure test
 * has home send its requests through port 1, which makes them fail; it then restarts the server
 * and reloads. The favourite tests check the flag both on the screen's item and on the server,
 * using ListResponse on the test thread. The navigation tests only check the Intent a click
 * starts.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.life.model.ListResponse;
import com.bririvan.model.Article;
import com.jalnedor.kiri.appstore.ui.LocalActivities;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Tab 1, the magazine pages of rankings, as the tab host opens it (J16-J19). */
@RunWith(RobolectricTestRunner.class)
public class FoodHomeTest
{
  /** Opens the tab host at tab 1 (past its first-run guide), waiting for the first pages. */
  private static a_chihuo_main_activity home(int userId, boolean wait) throws Exception
  {
    start(userId);
    // Points the proxy at port 1, where the stub is not listening, so the first load fails and the
    // reload button appears.
    if (!wait)
      System.setProperty("http.proxyPort", "1");
    // A count of 1 stands for an earlier start, so the first-run guide is skipped.
    RuntimeEnvironment.getApplication().getSharedPreferences("a_chihuo", 0).edit().putInt("count", 1).commit();
    LocalActivities.allow();
    mainActivity01 host = Robolectric.buildActivity(mainActivity01.class).setup().get();
    // The tab runs as a local activity inside the host, so it is taken from the host's manager,
    // not built alone.
    a_chihuo_main_activity tab = (a_chihuo_main_activity) host.getLocalActivityManager().getCurrentActivity();
    if (wait)
      until(() -> tab.scrollLayout.getChildCount() > 0);
    return tab;
  }

  private static Article first(a_chihuo_main_activity tab)
  {
    // items holds groups; the first article of the first group is the one shown on page 0.
    return (Article) ((com.bririvan.life.prefs.ItemGroup) tab.items.get(0)).items.get(0);
  }

  @Test
  public void j16ShowsTheRankingsAsPages() throws Exception
  {
    a_chihuo_main_activity tab = home(0, true);
    assertEquals(2, tab.scrollLayout.getChildCount());
    View page = tab.scrollLayout.getChildAt(0);
    assertEquals("本帮菜人气榜", ((TextView) page.findViewById(R.id.chihuo_item_toptitle)).getText().toString());
    assertEquals("商务宴请榜", ((TextView) tab.scrollLayout.getChildAt(1).findViewById(R.id.chihuo2_item_lefttitle)).getText().toString());
  }

  @Test
  public void j16ReloadsAfterAFailureAndLoadsTheNextPage() throws Exception
  {
    a_chihuo_main_activity tab = home(0, false);
    // The reload button shows only after the failed first load.
    until(() -> tab.reloadButton.getVisibility() == View.VISIBLE);
    ConnectivityManager net = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network the reload click must answer with the offline toast.
    shadowOf(net).setDefaultNetworkActive(false);
    shadowOf(net).setActiveNetworkInfo(null);
    tab.reloadButton.performClick();
    assertEquals("当前网络无法连接，请稍后再试！", toast());

    // A new server resets the proxy to its real port, so the next reload can succeed.
    start(0);
    shadowOf(net).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
        android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    // With two items per request the first load fills only one page, leaving a next page to fetch.
    tab.pageSize = 2;
    tab.reloadButton.performClick();
    until(() -> tab.scrollLayout.getChildCount() == 1);
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same point, 500 ms apart; after it the layout must hold the second
    // page.
    tab.scrollLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    tab.scrollLayout.onTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 10, 10, 0));
    assertEquals(2, tab.scrollLayout.getChildCount());
    // Clicking the first child of the container must load the next batch, raising items to two
    // groups.
    tab.container.getChildAt(0).performClick();
    until(() -> tab.items.size() == 2);
    assertEquals("川味排行榜", ((Article) ((com.bririvan.life.prefs.ItemGroup) tab.items.get(1)).items.get(0)).title);
  }

  @Test
  public void j17ArticleOpensItsRanking() throws Exception
  {
    a_chihuo_main_activity tab = home(0, true);
    tab.scrollLayout.getChildAt(0).findViewById(R.id.chihuo_item_toppic).performClick();
    android.content.Intent ranking = next(tab, a_chihuo_rankinglist_activity.class);
    assertEquals("本帮菜人气榜", ranking.getStringExtra("title"));
    assertEquals(4, ((ArrayList) ranking.getSerializableExtra("rankingdata")).size());
  }

  @Test
  public void j18HeartAddsAndRemovesTheRankingFavourite() throws Exception
  {
    a_chihuo_main_activity tab = home(1, true);
    View love = tab.scrollLayout.getChildAt(0).findViewById(R.id.chihuo_item_toplove);
    love.performClick();
    assertEquals("添加收藏成功！", toast());
    // The toast comes first, so the item's flag is polled until the server's answer sets it.
    until(() -> first(tab).favorite == 1);
    // Confirms on the server, not just on screen, that user 1's first ranking is now a favourite.
    Article stored = (Article) ListResponse.fetchList(1, 1, 12).items.get(0);
    assertEquals(1, (int) stored.favorite);
    love.performClick();
    until(() -> first(tab).favorite == 0);
    assertEquals("取消收藏成功！", toast());
  }

  @Test
  public void j18SignedOutHeartAsksToSignIn() throws Exception
  {
    a_chihuo_main_activity tab = home(0, true);
    tab.scrollLayout.getChildAt(0).findViewById(R.id.chihuo_item_toplove).performClick();
    assertEquals("您还未登录，请登录", toast());
    // The login screen must learn where it came from through the "from" extra.
    assertEquals("a_chihuo_main", next(tab, "d_login_activity").getStringExtra("from"));
  }

  @Test
  public void j19ShareGoesToTheChatApp() throws Exception
  {
    a_chihuo_main_activity tab = home(0, true);
    tab.scrollLayout.getChildAt(0).findViewById(R.id.chihuo_item_topshare).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_weixin_friends).performClick();
    // next prefixes the package, so this expects com.bririvan.life.activity.wxapi.WXEntryActivity.
    next(tab, "wxapi.WXEntryActivity");
  }
}
