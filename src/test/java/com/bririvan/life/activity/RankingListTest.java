/*
 * Tests the ranking list screen for ranking 1, whose seeded restaurants come in the order 7, 1, 2,
 * 8. open() stores a position so distances can be shown, opens the screen through FoodTab with the
 * ranking's data and waits until rows exist. Because the list has a summary header at position 0,
 * row(p) and rankingData index p - 1 refer to the same restaurant. Each test then taps something
 * in a row or the top bar and checks the started screen, the toast or the server's stored
 * favourite.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.prefs.GuessPriceDao;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Screen 101, one ranking's restaurants (J20-J25). Ranking 1 lists restaurants 7, 1, 2, 8. */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest
{
  /**
   * The user id passed to start also goes into the ranking data, so favourite state matches the
   * signed-in user.
   */
  private a_chihuo_rankinglist_activity open(int userId) throws Exception
  {
    start(userId);
    // Longitude and latitude are stored before opening, because the distance column at 366 is
    // computed from them.
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "lon", "121.4737");
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "lat", "31.2304");
    a_chihuo_rankinglist_activity screen = FoodTab.open(a_chihuo_rankinglist_activity.class, ranking(1, userId));
    // More than two children means the header and at least two restaurant rows are laid out.
    until(() -> screen.listView.getChildCount() > 2);
    return screen;
  }

  /** Row of list position p (the summary header is position 0). */
  private static View row(a_chihuo_rankinglist_activity screen, int p)
  {
    // getChildAt counts only visible children, so the first visible position is subtracted; with
    // positions 1 to 4 visible, p = 3 gives child 2.
    return screen.listView.getChildAt(p - screen.listView.getFirstVisiblePosition());
  }

  @Test
  public void j20ShowsTheRestaurantsWithDistance() throws Exception
  {
    a_chihuo_rankinglist_activity screen = open(0);
    assertEquals("summary", ((TextView) screen.findViewById(R.id.rankdetailsummarytext)).getText().toString());
    assertEquals("梅陇镇酒家", ((TextView) row(screen, 1).findViewById(R.id.a_rankitem_name)).getText().toString());
    assertTrue(((TextView) row(screen, 1).findViewById(R.id.a_rankitem_distance)).getText().toString().endsWith("km"));
  }

  @Test
  public void j21ARowOpensTheOwnDetailScreenOrTheOtherOne() throws Exception
  {
    a_chihuo_rankinglist_activity screen = open(0);
    // Position 1 is restaurant 7 and opens the ranked detail screen; position 3 is restaurant 2,
    // which is outside the rankings and opens the other detail screen.
    tapItem(screen.listView, 1);
    Intent own = next(screen, a_chihuo_restaurantdetail_activity.class);
    assertEquals(7, (int) ((com.bririvan.life.model.RestaurantDetail) own.getSerializableExtra("restaurantdetail")).id);
    tapItem(screen.listView, 3);
    next(screen, a_chihuo_otherdetail_activity.class);
  }

  @Test
  public void j22HeartAddsTheFavouriteAndCountsIt() throws Exception
  {
    a_chihuo_rankinglist_activity screen = open(1);
    // rankingData index 0 is the restaurant at list position 1, since the header takes position 0.
    int before = screen.rankingData.get(0).favoriteTotal;
    row(screen, 1).findViewById(R.id.a_resultlist_loveicon).performClick();
    assertEquals("收藏成功...", toast());
    assertEquals(before + 1, (int) screen.rankingData.get(0).favoriteTotal);
    // The ranking is fetched from the server again for user 1 to check the favourite was stored,
    // not only counted on screen.
    ArrayList again = RankingsDetail.fetchRankingsDetail(1, 1);
    assertEquals(1, (int) ((RankingsDetail) again.get(0)).isFav);
  }

  @Test
  public void j22SignedOutHeartAsksToSignIn() throws Exception
  {
    a_chihuo_rankinglist_activity screen = open(0);
    row(screen, 1).findViewById(R.id.a_resultlist_loveicon).performClick();
    // Signed out, the heart shows a toast and then starts the login screen.
    assertEquals("您还未登录，请登录...", toast());
    next(screen, "d_login_activity");
  }

  @Test
  public void j23PlayOpensTheVideo() throws Exception
  {
    a_chihuo_rankinglist_activity screen = open(0);
    View play = row(screen, 1).findViewById(R.id.a_resultlist_play);
    // The play button is visible only for a restaurant with a video; restaurant 7 has one.
    assertEquals(View.VISIBLE, play.getVisibility());
    play.performClick();
    assertTrue(next(screen, "video_activity").getStringExtra("url").startsWith("http"));
  }

  @Test
  public void j24GlobeShowsTheRankingOnTheMap() throws Exception
  {
    a_chihuo_rankinglist_activity screen = open(0);
    screen.findViewById(R.id.tabtopright).performClick();
    Intent map = next(screen, "c_search_resultmap_activity");
    assertEquals("A", map.getStringExtra("type"));
    // The map gets the whole ranking, all four restaurants, with type "A".
    assertEquals(4, ((ArrayList) map.getSerializableExtra("ranking_data")).size());
  }

  @Test
  public void j25ShareGoesToTheChatApp() throws Exception
  {
    a_chihuo_rankinglist_activity screen = open(0);
    row(screen, 1).findViewById(R.id.a_resultlist_share).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    // The share sheet hides the QQ button here; only the chat-app button is then used.
    assertEquals(View.GONE, sheet.findViewById(R.id.btn_share_qq).getVisibility());
    sheet.findViewById(R.id.btn_share_weixin_friends).performClick();
    next(screen, "wxapi.WXEntryActivity");
  }
}
