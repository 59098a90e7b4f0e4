package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.life.prefs.GuessPriceDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Screen 110: the way to a restaurant (J30) and locating oneself again (J31). */
@RunWith(RobolectricTestRunner.class)
public class MapNavigationTest
{
  @After
  public void located()
  {
    System.clearProperty("location.lat");
  }

  private a_map_navigation_activity open() throws Exception
  {
    start(0);
    Bundle extras = new Bundle();
    extras.putString("type", "A");
    // The screen is handed a serialized RestaurantDetail fetched beforehand, not an id to look up.
    extras.putSerializable("restaurant", RestaurantDetail.fetchRestaurantDetail(1, 0));
    a_map_navigation_activity screen = FoodTab.open(a_map_navigation_activity.class, extras);
    // idle() runs before returning so the tests see the screen after its queued work has run.
    idle();
    return screen;
  }

  @Test
  public void j30RouteOpensTheMapAppOrOffersToInstallIt() throws Exception
  {
    a_map_navigation_activity screen = open();
    // latitude is the user's position, not the restaurant's: the route asserted below names
    // 31.2345 as the destination.
    assertEquals(31.2304, screen.latitude, 1e-6);
    screen.findViewById(R.id.tabtopright).performClick();
    AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
    install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("market://"));

    PackageInfo mapApp = new PackageInfo();
    mapApp.packageName = "com.baidu.BaiduMap";
    // Installing the package changes what the same button does, from the install offer to a route
    // intent.
    shadowOf(screen.getPackageManager()).installPackage(mapApp);
    screen.findViewById(R.id.tabtopright).performClick();
    Intent route = shadowOf(screen).getNextStartedActivity();
    // The data string is percent-encoded, so it is decoded before looking for the destination
    // latlng and name.
    assertTrue(android.net.Uri.decode(route.getDataString()).contains("destination=latlng:31.2345,121.48|name:老正兴菜馆"));
  }

  @Test
  public void j30WithoutAFixThereIsNoRoute() throws Exception
  {
    System.setProperty("location.lat", "none");
    a_map_navigation_activity screen = open();
    screen.findViewById(R.id.tabtopright).performClick();
    assertEquals("无法获取您当前位置，导航失败", toast());
  }

  @Test
  public void j31RelocatingShowsAndStoresThePosition() throws Exception
  {
    a_map_navigation_activity screen = open();
    screen.findViewById(R.id.map_navigation_refreshlocation).performClick();
    // The progress dialog is showing right after the tap and is waited out; only then are the
    // label and the stored "lat" preference checked.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    until(() -> !ShadowDialog.getLatestDialog().isShowing());
    assertEquals("我在:黄浦区人民大道", screen.myLocationView.getText().toString());
    assertEquals("31.2304", GuessPriceDao.getPref(screen, "lat", ""));
  }
}
