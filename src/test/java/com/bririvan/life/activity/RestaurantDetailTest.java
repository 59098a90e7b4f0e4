/*
 * Tests the screen for a ranked restaurant, restaurant 1 of the seed, through FoodTab's helpers.
 * open() passes only the id and waits until the screen has loaded the restaurant and filled its
 * gallery. One test instead passes a fetched detail with a changed phone field. Each test taps one
 * part of the screen and checks the text, the toast, the stored favourite or the started intent.
 * dialled() is shared with OtherDetailTest for reading the dialer intent a tap started.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.life.model.RestaurantDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Screen 105, a ranked restaurant (J26-J29, J32, J34, J36); restaurant 1 of the seed. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailTest
{
  private a_chihuo_restaurantdetail_activity open(int userId) throws Exception
  {
    start(userId);
    Bundle extras = new Bundle();
    extras.putInt("restaurant_id", 1);
    a_chihuo_restaurantdetail_activity screen = FoodTab.open(a_chihuo_restaurantdetail_activity.class, extras);
    // The restaurant and its gallery arrive asynchronously; both must be present before any view
    // is read.
    until(() -> screen.restaurant != null && screen.gallery.getChildCount() > 0);
    return screen;
  }

  private static String text(a_chihuo_restaurantdetail_activity screen, int id)
  {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void j26ShowsTheRestaurant() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(0);
    assertEquals("老正兴菜馆", text(screen, R.id.a_detail_name));
    // The seeded favourite count for restaurant 1 is 35; the love test changes it to 36 and back.
    assertEquals("35", text(screen, R.id.a_detail_lovecount));
    assertEquals("11:00-21:30", text(screen, R.id.a_detail_time));
    // Checked on the static method directly: the expected "01:30" fits 1530 minutes, which is 25 h
    // 30 min, shown modulo a day.
    assertEquals("01:30", a_chihuo_restaurantdetail_activity.formatMinutes(1530));
    assertEquals("150", text(screen, R.id.a_detail_consumption));
    assertEquals("满200减30", text(screen, R.id.a_detail_coupon_name));
    assertEquals("黄浦区福州路556号", text(screen, R.id.a_detail_restaurant_address));
    // The layout has one child for each other service of restaurant 1, three in the seed.
    assertEquals(3, screen.otherServiceLayout.getChildCount());
  }

  @Test
  public void j27TelRowDialsTheNumber() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(0);
    screen.telRootView.performClick();
    // A single number goes straight to the dialer with no chooser.
    assertEquals("tel:021-63222624", dialled(screen));
  }

  @Test
  public void j27SeveralNumbersOpenTheChooser() throws Exception
  {
    start(0);
    // The detail is fetched and its phone replaced before being serialized into the extras, so the
    // screen shows two numbers instead of the seeded one.
    RestaurantDetail detail = RestaurantDetail.fetchRestaurantDetail(1, 0);
    detail.phone = "021-1111,021-2222";
    Bundle extras = new Bundle();
    extras.putSerializable("restaurantdetail", detail);
    a_chihuo_restaurantdetail_activity screen = FoodTab.open(a_chihuo_restaurantdetail_activity.class, extras);
    screen.telRootView.performClick();
    ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.tel_dialog_list);
    until(() -> numbers.getChildCount() == 2);
    // Row 1 of the chooser is the second number in the comma-separated field.
    tapItem(numbers, 1);
    assertEquals("tel:021-2222", dialled(screen));
  }

  @Test
  public void j28LoveAddsAndRemovesTheFavourite() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(1);
    screen.loveButton.performClick();
    assertEquals("添加收藏成功！", toast());
    // 35 becomes 36 after the first tap; the server's isFav for user 1 is then checked to be 1.
    until(() -> text(screen, R.id.a_detail_lovecount).equals("36"));
    assertEquals(1, (int) RestaurantDetail.fetchRestaurantDetail(1, 1).isFav);
    screen.loveButton.performClick();
    until(() -> text(screen, R.id.a_detail_lovecount).equals("35"));
    // The second tap removes the favourite, the count returns to 35, and the refetched isFav is 0.
    assertEquals("取消收藏成功！", toast());
    assertEquals(0, (int) RestaurantDetail.fetchRestaurantDetail(1, 1).isFav);
  }

  @Test
  public void j28SignedOutLoveAsksToSignIn() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(0);
    screen.loveButton.performClick();
    // Signed out, the love button starts the login screen.
    next(screen, "d_login_activity");
  }

  @Test
  public void j29ShareGoesToTheChatApp() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(0);
    screen.findViewById(R.id.a_detail_share).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.btn_share_weixin_friends).performClick();
    next(screen, "wxapi.WXEntryActivity");
  }

  @Test
  public void j30AddressOpensTheNavigationScreen() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(0);
    screen.navigationView.performClick();
    Intent map = next(screen, a_map_navigation_activity.class);
    assertEquals("A", map.getStringExtra("type"));
    // The navigation screen gets type "A" and the whole RestaurantDetail as its restaurant extra.
    assertEquals("老正兴菜馆", ((RestaurantDetail) map.getSerializableExtra("restaurant")).title);
  }

  @Test
  public void j32CouponRowOpensTheCoupon() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(0);
    screen.couponRootView.performClick();
    a_chihuo_coupon_activity coupon = follow(screen, a_chihuo_coupon_activity.class);
    // The coupon screen loads its title and description after opening, so this waits for the title
    // first.
    until(() -> coupon.couponTitle.getText().toString().equals("满200减30"));
    assertEquals("堂食满200元减30元", coupon.couponDescription.getText().toString());
  }

  @Test
  public void j34DishGridOpensTheDishes() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(0);
    android.widget.GridView grid = (android.widget.GridView) screen.findViewById(R.id.a_detail_dishesgrid);
    // The dish grid shows three cells; tapping any of them opens the dishes screen for restaurant
    // 1.
    until(() -> grid.getChildCount() == 3);
    tapItem(grid, 0);
    assertEquals(1, next(screen, a_recommended_dishes_activity.class).getIntExtra("restaurant_id", 0));
  }

  @Test
  public void j36GalleryVideoButtonPlaysTheVideo() throws Exception
  {
    a_chihuo_restaurantdetail_activity screen = open(0);
    View play = screen.gallery.getChildAt(0).findViewById(R.id.detail_restaurant_videoplay);
    // The first gallery item carries a play button because restaurant 1 has a video; the started
    // video screen gets an http url.
    assertEquals(View.VISIBLE, play.getVisibility());
    play.performClick();
    assertTrue(next(screen, "video_activity").getStringExtra("url").startsWith("http"));
  }

  /** The number the last started dialer shows. */
  static String dialled(android.app.Activity screen)
  {
    // getNextStartedActivity removes the intent it returns, so each call reads the next start; the
    // intent must be a dial action, and its data is the tel: URI.
    Intent dial = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    return dial.getData().toString();
  }
}
