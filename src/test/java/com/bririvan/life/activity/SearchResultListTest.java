/*
 * Tests the restaurant search result screen (code 301) with FoodTab's helpers. here() stores the
 * user's position and address as preferences before the screen opens; search() opens the screen
 * with a keyword and a type and waits for the first rows. The tests cover the nearby list with
 * paging and pull to refresh, the case of no stored position, the row buttons signed out and
 * signed in, and the plan mode (type 400), where a tapped row is returned to the caller. pull()
 * makes a drag from plain MotionEvents.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.auth.WeiboAuthStore;
import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.model.TravelPlan;
import com.weibo.sdk.android.Oauth2AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screen 301, the restaurant search results (J66-J68). The user stands at 31.2304, 121.4737. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultListTest
{
  static void here()
  {
    // The screen reads these preferences when it opens, so here() must run before the screen is
    // built.
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "lon", "121.4737");
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "lat", "31.2304");
    // The label at 882 shows this address after the prefix "我在:" and without its leading city
    // part.
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "myaddress", "上海市黄浦区人民大道200号");
  }

  /** Screen 301 as the tab's keyword search opens it (type 400: as the plan screen opens it). */
  static c_search_resultlist_activity search(String keyword, int type) throws Exception
  {
    Bundle extras = new Bundle();
    extras.putString("keyword", keyword);
    // The type picks how a tapped row is handled: 0 opens the detail screen, while 400 returns the
    // restaurant to the caller as at 955.
    extras.putInt("type", type);
    c_search_resultlist_activity list = FoodTab.open(c_search_resultlist_activity.class, extras);
    // The adapter is set and rows are added only after the server answers.
    until(() -> list.adapter != null && list.listView.getChildCount() > 0);
    return list;
  }

  private static String text(View row, int id)
  {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void j66NearbyResultsLoadMoreAndRefresh() throws Exception
  {
    start(0);
    here();
    Bundle extras = new Bundle();
    // With hasCondition false and no keyword, the screen lists restaurants near the stored
    // position.
    extras.putBoolean("hasCondition", false);
    c_search_resultlist_activity list = FoodTab.open(c_search_resultlist_activity.class, extras);
    until(() -> list.adapter != null && list.listView.getChildCount() > 0);
    assertEquals("我在:黄浦区人民大道200号", ((TextView) list.findViewById(R.id.mylocation)).getText().toString());
    View first = list.listView.getChildAt(0);
    assertEquals("沪上小馆", text(first, R.id.hotel_name));
    assertEquals("黄浦区西藏中路268号", text(first, R.id.hotel_address));
    assertEquals("150", text(first, R.id.find_taozui_likecount));
    // The first restaurant is between 200 and 299 m from the stored position, so its distance is
    // shown in metres with three digits.
    assertTrue(text(first, R.id.hotel_distance).matches("2\\d\\dm"));
    // The first page holds 10 results; the load button adds the last 2, making 12, and removes the
    // footer because nothing is left.
    assertEquals(10, list.resultList.size());
    list.loadButton.performClick();
    until(() -> list.resultList.size() == 12 && list.listView.getFooterViewsCount() == 0);
    pull(list);
    // A pull to refresh reloads from the first page, so the list is back to 10 with the load
    // footer shown again.
    until(() -> list.resultList.size() == 10 && list.listView.getFooterViewsCount() == 1);
  }

  @Test
  public void j66WithoutAPositionNothingIsAsked() throws Exception
  {
    start(0);
    // here() is not called, so no position is stored and the screen shows the failure toast, the
    // no-position label and an empty list.
    c_search_resultlist_activity list = FoodTab.open(c_search_resultlist_activity.class, new Bundle());
    assertEquals("获取地理位置失败", ShadowToast.getTextOfLatestToast());
    assertEquals("无法获取到您当前的位置", ((TextView) list.findViewById(R.id.mylocation)).getText().toString());
    assertEquals(0, list.resultList.size());
  }

  @Test
  public void j67RowButtonsOpenTheirScreensAndTheHeartAsksForALogin() throws Exception
  {
    start(0);
    here();
    c_search_resultlist_activity list = search("南京西路", 0);
    assertEquals("梅陇镇酒家", list.resultList.get(0).title);
    tapItem(list.listView, 0);
    // The tapped row opens the ranked detail screen with a RestaurantDetail for restaurant 7.
    assertEquals(7, (int) ((RestaurantDetail) next(list, a_chihuo_restaurantdetail_activity.class)
        .getSerializableExtra("restaurantdetail")).id);
    View row = list.listView.getChildAt(0);
    row.findViewById(R.id.find_taozui_loc).performClick();
    Intent map = next(list, a_map_navigation_activity.class);
    // The map screen gets type "C" and the row's TravelPlan, not a RestaurantDetail as the detail
    // screens pass.
    assertEquals("C", map.getStringExtra("type"));
    assertEquals("梅陇镇酒家", ((TravelPlan) map.getSerializableExtra("restaurant")).title);
    row.findViewById(R.id.find_taozui_clock).performClick();
    assertEquals("梅陇镇酒家", next(list, a_chihuo_groupdinner_activity.class).getStringExtra("groupdinnerhotelname"));
    row.findViewById(R.id.find_taozui_love).performClick();
    assertEquals("您还未登录，请登录", ShadowToast.getTextOfLatestToast());
    // Signed out, the heart shows a toast and starts the login with "c_search_resultlist" as its
    // from extra.
    assertEquals("c_search_resultlist", next(list, d_login_activity.class).getStringExtra("from"));
  }

  @Test
  public void j67SignedInTheHeartTogglesTheFavouriteAndShareGoesToWeibo() throws Exception
  {
    start(1);
    here();
    // A stored token lets the share sheet's sina button go to the edit screen at 944.
    WeiboAuthStore.saveToken(RuntimeEnvironment.getApplication(), new Oauth2AccessToken("token", "3600"), "9");
    c_search_resultlist_activity list = search("南京西路", 0);
    list.listView.getChildAt(0).findViewById(R.id.find_taozui_love).performClick();
    // After the heart tap, the row's isPublic turns true once the server has answered; its level
    // is then 501.
    until(() -> list.resultList.get(0).isPublic);
    assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
    assertEquals(501, (int) list.resultList.get(0).level);
    // A fresh search finds the same restaurant marked, proving the favourite was stored on the
    // server.
    assertTrue(search("梅陇镇", 0).resultList.get(0).isPublic);
    list.listView.getChildAt(0).findViewById(R.id.find_taozui_love).performClick();
    // A second tap removes the favourite, and isPublic turns false again.
    until(() -> !list.resultList.get(0).isPublic);
    assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
    list.listView.getChildAt(0).findViewById(R.id.find_taozui_share).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_sina).performClick();
    // The share text handed to the edit screen contains the restaurant's name.
    assertTrue(next(list, weibo_edit_activity.class).getStringExtra("weibo_text").contains("梅陇镇酒家"));
  }

  @Test
  public void j68APlanPicksTheTappedRestaurant() throws Exception
  {
    start(0);
    here();
    c_search_resultlist_activity list = search("粤", 400);
    tapItem(list.listView, 0);
    // In plan mode a tapped row finishes the screen with result code 400 and the row's TravelPlan
    // as the restaurant extra.
    assertTrue(list.isFinishing());
    assertEquals(400, shadowOf(list).getResultCode());
    assertEquals("新天地粤宴", ((TravelPlan) shadowOf(list).getResultIntent().getSerializableExtra("restaurant")).title);
  }

  /** Drags the list down from its top and lets go, as a pull to refresh. */
  private static void pull(c_search_resultlist_activity list)
  {
    // All event times count from one uptime t, so the down time is shared and each move comes
    // later than the one before it.
    long t = SystemClock.uptimeMillis();
    // The drag starts at y 10, near the list's top, as a pull to refresh needs.
    list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
    // Moves go from y 40 to 400 in steps of 30, which is 13 events (40 + 30 × 12 = 400).
    for (int y = 40; y <= 400; y += 30)
      list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
    // The release at t + 500 comes after the last move at t + 400, at the same y, so the pull ends
    // where the drag stopped.
    list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 400, 0));
  }
}
