/*
 * Tests the screen that shows search results on the map: markers, the popup, the info panel and
 * its buttons, and what happens when a ranking or a plain list of places is passed in. Most tests
 * get the screen through openMap, which signs in a user, runs the 南京西路 search on the result list,
 * taps the list's map icon and waits until the panel names the first result. The helpers panel and
 * popup read the screen's views, and the tests then drive the screen by clicking buttons and
 * tapping markers. Point indexes follow the result order: 0 is 梅陇镇酒家, 1 is 静安西餐厅 and 2 is 静安寺素斋.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapTouch;
import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.map.RestaurantItem;
import com.bririvan.model.TravelPlan;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Screen 302, results on the map (J69, J70): the keyword 南京西路 finds restaurants 7, 6 and 8. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultMapTest
{
  /** The map as the result list's map icon opens it, with the first result shown. */
  private static c_search_resultmap_activity openMap(int userId) throws Exception
  {
    start(userId);
    SearchResultListTest.here();
    c_search_resultlist_activity list = SearchResultListTest.search("南京西路", 0);
    // The list's top-right button starts the map, and follow opens the screen the list started
    // last, which must be the map class.
    list.findViewById(R.id.tabtopright).performClick();
    c_search_resultmap_activity map = follow(list, c_search_resultmap_activity.class);
    // Results bind asynchronously, so callers only get the map once the name panel has text and
    // the first result is known to be bound.
    until(() -> panel(map, R.id.find_taozui_mapview_hotelname).length() > 0);
    return map;
  }

  private static String panel(c_search_resultmap_activity map, int id)
  {
    // Any id whose view is not a TextView throws ClassCastException here.
    return ((TextView) map.findViewById(id)).getText().toString();
  }

  private static String popup(c_search_resultmap_activity map)
  {
    // Scans only the map view's direct children and returns the name from the first one that holds
    // a map_restaurant_name view, so it returns null whenever no marker popup is open.
    for (int i = 0; i < map.mapView.getChildCount(); i++)
    {
      TextView name = (TextView) map.mapView.getChildAt(i).findViewById(R.id.map_restaurant_name);
      if (name != null)
        return name.getText().toString();
    }
    return null;
  }

  @Test
  public void j69ResultsShowAsMarkersWithPopupAndStepping() throws Exception
  {
    c_search_resultmap_activity map = openMap(0);
    assertEquals("地图模式", panel(map, R.id.tabtoptitle));
    assertEquals("梅陇镇酒家", panel(map, R.id.find_taozui_mapview_hotelname));
    assertEquals("梅陇镇酒家", popup(map));
    // The distance shows one decimal in kilometres, for example "1.3km".
    assertTrue(panel(map, R.id.find_taozui_mapview_distance).matches("1\\.\\dkm"));
    // Next moves from result 0 to result 1, and previous then moves back; the popup follows the
    // panel.
    map.findViewById(R.id.find_taozui_mapview_next).performClick();
    assertEquals("静安西餐厅", panel(map, R.id.find_taozui_mapview_hotelname));
    map.findViewById(R.id.find_taozui_mapview_front).performClick();
    assertEquals("梅陇镇酒家", popup(map));
    // Tapping the third marker's coordinates selects it, and the panel switches to that result.
    MapTouch.tap(map.mapView, ((RestaurantItem) map.points.get(2)).getPoint());
    assertEquals("静安寺素斋", panel(map, R.id.find_taozui_mapview_hotelname));
    // The my-location button shows a progress dialog while it locates; once the dialog closes, the
    // label shows the found place and the stored "lon" preference holds its longitude.
    map.findViewById(R.id.c_resultmap_getmylocation).performClick();
    until(() -> !map.progressDialog.isShowing());
    assertEquals("我在:黄浦区人民大道", panel(map, R.id.mapview_location));
    assertEquals("121.4737", GuessPriceDao.getPref(map, "lon", ""));
    // On the map the top-right button closes the screen and goes back to the list.
    map.findViewById(R.id.tabtopright).performClick();
    assertTrue(map.isFinishing());
  }

  @Test
  public void j69ARankingShowsWithItsTitleAndPlacesWithoutCoordinatesOrChineseAddressAreLeftOut() throws Exception
  {
    // Here the screen is opened directly with extras, not through the result list.
    start(0);
    SearchResultListTest.here();
    Bundle extras = new Bundle();
    extras.putString("type", "A");
    extras.putString("title", "榜单");
    extras.putSerializable("ranking_data", RankingsDetail.fetchRankingsDetail(0, 1));
    // Type "A" puts the ranking's places on the map under the passed title; ranking 1 yields four
    // points.
    c_search_resultmap_activity ranking = FoodTab.open(c_search_resultmap_activity.class, extras);
    assertEquals("榜单", panel(ranking, R.id.tabtoptitle));
    assertEquals(4, ranking.points.size());
    ArrayList<TravelPlan> data = new ArrayList<TravelPlan>();
    // The first place has coordinates but a Latin-letter address, the second has a Chinese address
    // but zero coordinates, and only the third has both, so the map keeps exactly one point.
    data.add(plan("Nanjing Road", 121.459, 31.23));
    data.add(plan("静安区南京西路1081号", 0, 0));
    data.add(plan("静安区南京西路1081号", 121.459, 31.23));
    extras = new Bundle();
    extras.putString("type", "C");
    extras.putSerializable("data", data);
    assertEquals(1, FoodTab.open(c_search_resultmap_activity.class, extras).points.size());
    // Removing the one valid place leaves a list with nothing to show.
    data.remove(2);
    c_search_resultmap_activity none = FoodTab.open(c_search_resultmap_activity.class, extras);
    // Lets the main looper run what the screen posted before the count is checked.
    idle();
    assertEquals(0, none.points.size());
  }

  @Test
  public void j70PanelButtonsOpenDetailGroupDinnerLoginAndNavigation() throws Exception
  {
    c_search_resultmap_activity map = openMap(0);
    // The middle panel button opens the detail of the shown result, restaurant 7, passed as a
    // RestaurantDetail extra.
    map.findViewById(R.id.find_taozui_mapview_bottommiddle).performClick();
    assertEquals(7, (int) ((RestaurantDetail) next(map, a_chihuo_restaurantdetail_activity.class)
        .getSerializableExtra("restaurantdetail")).id);
    // The clock button opens group dinner with the shown restaurant's name.
    map.findViewById(R.id.find_taozui_mapview_clock).performClick();
    assertEquals("梅陇镇酒家", next(map, a_chihuo_groupdinner_activity.class).getStringExtra("groupdinnerhotelname"));
    // User 0 is signed out, so the heart only shows a toast and opens login, tagged as coming from
    // map mode.
    map.findViewById(R.id.find_taozui_mapview_love).performClick();
    assertEquals("您还未登录，请登录", ShadowToast.getTextOfLatestToast());
    assertEquals("map_model", next(map, d_login_activity.class).getStringExtra("from"));
    // without the map app: an offer to install it
    map.findViewById(R.id.find_taozui_mapview_loc).performClick();
    assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // Confirming the offer opens the app's market page.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(map).getNextStartedActivity().getDataString());
    // Once a package with the map app's name is installed, the same button sends a navigation
    // Intent to that app, with the destination given as latitude then longitude.
    PackageInfo app = new PackageInfo();
    app.packageName = "com.baidu.BaiduMap";
    shadowOf(map.getPackageManager()).installPackage(app);
    map.findViewById(R.id.find_taozui_mapview_loc).performClick();
    Intent navi = shadowOf(map).getNextStartedActivity();
    assertEquals("com.baidu.BaiduMap", navi.getPackage());
    assertTrue(navi.getDataString(), navi.getDataString().contains("destination=latlng:31.23,121.459"));
    // A stored longitude of "0" counts as having no position, so navigation stops with a toast.
    GuessPriceDao.putPref(map, "lon", "0");
    map.findViewById(R.id.find_taozui_mapview_loc).performClick();
    assertEquals("无法获取您当前位置，导航失败", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void j70SignedInTheHeartTogglesTheFavourite() throws Exception
  {
    // User 1 is signed in, so the heart changes the favourite of the shown point and the result
    // comes back as a toast.
    c_search_resultmap_activity map = openMap(1);
    View love = map.findViewById(R.id.find_taozui_mapview_love);
    love.performClick();
    until(() -> ((RestaurantItem) map.points.get(0)).isLoved());
    assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
    // the panel the favourite re-binds takes previous on the first result (and next on the
    // last), which leaves the heart on the restaurant shown
    map.findViewById(R.id.find_taozui_mapview_front).performClick();
    love.performClick();
    until(() -> !((RestaurantItem) map.points.get(0)).isLoved());
    assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
    // Two clicks on next move from result 0 to result 2, and a third click on the last result
    // leaves the heart still on result 2.
    View next = map.findViewById(R.id.find_taozui_mapview_next);
    next.performClick();
    next.performClick();
    love.performClick();
    until(() -> ((RestaurantItem) map.points.get(2)).isLoved());
    next.performClick();
    love.performClick();
    until(() -> !((RestaurantItem) map.points.get(2)).isLoved());
  }

  private static TravelPlan plan(String address, double lon, double lat)
  {
    // Every plan gets the same title, and the address goes into description, which the ranking
    // test uses to keep or drop places.
    TravelPlan plan = new TravelPlan();
    plan.title = "梅陇镇酒家";
    plan.description = address;
    // a search result keeps the longitude in latitude and the latitude in longitude
    plan.latitude = lon;
    plan.longitude = lat;
    // endDate holds the distance text the list shows.
    plan.endDate = "1.4";
    return plan;
  }
}
