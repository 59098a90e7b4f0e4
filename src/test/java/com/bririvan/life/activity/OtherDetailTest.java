/*
 * Tests the screen for a restaurant that is not in a ranking, restaurant 2 of the seeded server,
 * against that server through FoodTab's helpers. Most tests use open(), which fetches the
 * restaurant from the server and hands it to the screen as a serialized extra, optionally with a
 * replaced phone field. The first test instead passes only an id and lets the screen load it. Each
 * test clicks one control and checks the intent the screen starts, the toast it shows or the
 * server's stored state.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.life.model.RestaurantDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Screen 109, a restaurant outside the rankings (J37, and its call, love, share, map, dinner). */
@RunWith(RobolectricTestRunner.class)
public class OtherDetailTest
{
  /**
   * Builds the screen the way a caller that already holds the data does: the detail comes from the
   * server for this user, and a non-null phone overwrites the seeded one before it is serialized
   * into the extras.
   */
  private a_chihuo_otherdetail_activity open(int userId, String phone) throws Exception
  {
    start(userId);
    RestaurantDetail detail = RestaurantDetail.fetchRestaurantDetail(2, userId);
    if (phone != null)
      detail.phone = phone;
    Bundle extras = new Bundle();
    extras.putSerializable("restaurantdetail", detail);
    return FoodTab.open(a_chihuo_otherdetail_activity.class, extras);
  }

  @Test
  public void j37ShowsTheRestaurantAndOpensANearbyPick() throws Exception
  {
    // Only the id is passed here, so the screen has to load the restaurant and its nearby picks by
    // itself.
    start(0);
    Bundle extras = new Bundle();
    extras.putInt("restaurant_id", 2);
    a_chihuo_otherdetail_activity screen = FoodTab.open(a_chihuo_otherdetail_activity.class, extras);
    // The grid fills asynchronously; three children is the number of nearby restaurants the seed
    // gives restaurant 2.
    until(() -> screen.restaurantGrid.getChildCount() == 3);
    assertEquals("沪上小馆", screen.nameText.getText().toString());
    tapItem(screen.restaurantGrid, 0);
    Intent pick = next(screen, a_chihuo_restaurantdetail_activity.class);
    // The started detail screen must get the code of the first item in dataList as its
    // restaurant_id, tying the tapped cell to the data behind it.
    assertEquals(((com.bririvan.model.ResultList) screen.dataList.get(0)).code.intValue(), pick.getIntExtra("restaurant_id", 0));
  }

  @Test
  public void j27OneNumberDialsSeveralOpenTheChooser() throws Exception
  {
    a_chihuo_otherdetail_activity screen = open(0, null);
    // With the seeded single number the tap goes straight to the dialer and no chooser appears.
    screen.findViewById(R.id.a_other_telrootview).performClick();
    assertEquals("tel:021-63510088", RestaurantDetailTest.dialled(screen));
    // A comma-separated phone field makes the same tap open a dialog listing each number; here it
    // has two rows, and tapping row 0 dials the first one.
    screen = open(0, "021-1111,021-2222");
    screen.findViewById(R.id.a_other_telrootview).performClick();
    ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.tel_dialog_list);
    until(() -> numbers.getChildCount() == 2);
    tapItem(numbers, 0);
    assertEquals("tel:021-1111", RestaurantDetailTest.dialled(screen));
  }

  @Test
  public void j28LoveAddsAndRemovesTheFavourite() throws Exception
  {
    // Favouriting needs a signed-in user, so user 1 is used.
    a_chihuo_otherdetail_activity screen = open(1, null);
    screen.loveButton.performClick();
    assertEquals("添加收藏成功！", toast());
    // The seeded count for restaurant 2 is 12; the first tap raises it to 13, and the second tap
    // brings it back to 12.
    until(() -> screen.loveCountText.getText().toString().equals("13"));
    screen.loveButton.performClick();
    until(() -> screen.loveCountText.getText().toString().equals("12"));
    // The detail is fetched from the server again, so this checks the stored favourite and not
    // only what the screen shows.
    assertEquals(0, (int) RestaurantDetail.fetchRestaurantDetail(2, 1).isFav);
  }

  @Test
  public void j29ShareGoesToTheChatApp() throws Exception
  {
    a_chihuo_otherdetail_activity screen = open(0, null);
    screen.findViewById(R.id.a_other_share).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_weixin_friends).performClick();
    // Only the start of the chat app's entry activity is checked; nothing of the share content is
    // asserted.
    next(screen, "wxapi.WXEntryActivity");
  }

  @Test
  public void j30AddressOpensTheNavigationScreen() throws Exception
  {
    a_chihuo_otherdetail_activity screen = open(0, null);
    screen.findViewById(R.id.a_other_navigation).performClick();
    // The navigation screen is started with type "A".
    assertEquals("A", next(screen, a_map_navigation_activity.class).getStringExtra("type"));
  }

  @Test
  public void j38DinnerButtonOpensTheInvitation() throws Exception
  {
    a_chihuo_otherdetail_activity screen = open(0, null);
    screen.findViewById(R.id.a_other_groupdinner).performClick();
    // The invitation screen gets the restaurant's name and address through these two extras.
    Intent dinner = next(screen, a_chihuo_groupdinner_activity.class);
    assertEquals("沪上小馆", dinner.getStringExtra("groupdinnerhotelname"));
    assertEquals("黄浦区西藏中路268号", dinner.getStringExtra("groupdinnerhoteladdress"));
  }
}
