/*
 * Exercises the stub backend's rules for accounts, profiles, favourites, plans, SMS codes and push
 * tokens end to end through the app's model classes, each of which makes a real HTTP request that
 * the inherited proxy setting sends to the stub. Most tests start with newUser, so counts and
 * lists begin empty for that id. The account test uses fixed names instead, so it relies on those
 * names not being taken earlier in the run. Plan times are epoch seconds taken from now().
 */
package com.bririvan.life.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.model.Article;
import com.bririvan.model.ImageBean;
import com.bririvan.model.MessageBean;
import com.bririvan.model.RecordBean;
import com.bririvan.model.UserInfoBean;
import com.bririvan.model.TravelPlan;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The replacement server's rules for accounts, favourites and plans, through the model classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserRulesTest extends ServerRules
{
  /**
   * Seconds in a day, used to set plan times one, two or three days ahead.
   */
  private static final long DAY = 86400;

  @Test
  public void accountsRefuseTakenMailsWrongPasswordsAndUnknownUsers()
  {
    Register first = Register.register("alice", "secret", "alice@example.com", "f");
    // This mail differs from the first only in letter case, so the refusal shows that the server
    // compares mails without regard to case.
    Register again = Register.register("alice2", "secret", "ALICE@example.com", "f");
    assertNull(again.userId);
    assertNotNull(again.errorMessage);

    assertEquals(first.userId, Login.login("alice@example.com", "secret").userId);
    Login wrong = Login.login("alice@example.com", "Secret");
    assertNull(wrong.userId);
    assertNotNull(wrong.errorMessage);
    Login unknown = Login.login("bob@example.com", "secret");
    assertNull(unknown.userId);
    // A wrong password and an unknown user must give different messages, not just two failures.
    assertNotEquals(wrong.errorMessage, unknown.errorMessage);

    // A second login with the same open id and the same fourth argument gives the same user even
    // though the picture URL changed. The same open id with 2 as the fourth argument gives a
    // separate account, and neither equals the account registered by mail.
    int qq = OpenPlatformLogin.openPlatformLogin("openid-1", "alice", "f", 1, "http://a/x.png").userId;
    assertEquals(qq, (int) OpenPlatformLogin.openPlatformLogin("openid-1", "alice", "f", 1, "").userId);
    assertNotEquals(qq, (int) OpenPlatformLogin.openPlatformLogin("openid-1", "alice", "f", 2, "").userId);
    assertNotEquals(first.userId, (Integer) qq);

    assertTrue(PasswordResetRequest.requestPasswordReset("alice@example.com").sendSuccess);
    // For an unknown mail the whole result is null, not a result whose sendSuccess is false.
    assertNull(PasswordResetRequest.requestPasswordReset("nobody@example.com"));
  }

  @Test
  public void profileCountsLiveAndServesTheUploadBack() throws Exception
  {
    int user = newUser();
    UserInfoBean shown = UserShowFetcher.fetchUserShow(user);
    // The totals come back as strings, "0" for a user with nothing yet.
    assertEquals("0", shown.favoriteTotal);
    assertEquals("0", shown.planTotal);
    // The first id argument names a ranking and the second a restaurant, with the other left 0, as
    // the favourite lists in the next test show.
    FavoriteCreator.createFavorite(user, 1, 0);
    FavoriteCreator.createFavorite(user, 0, 2);
    PlanCreate.create(user, 2, "lunch", 0, 0, "here", 11, now() + DAY, 0, 0, 0);
    assertNotNull(UserUpdater.updateUser(null, user, "f", "13911112222", "Road 1"));
    shown = UserShowFetcher.fetchUserShow(user);
    // Both kinds of favourite count toward favoriteTotal, and the new plan is counted, so the
    // totals reflect the records at the time of the fetch.
    assertEquals("2", shown.favoriteTotal);
    assertEquals("1", shown.planTotal);
    assertEquals("13911112222", shown.mobile);
    assertEquals("Road 1", shown.address);

    File pic = File.createTempFile("bgpic", ".png");
    byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff, 13, 10 };
    Files.write(pic.toPath(), bytes);
    BackgroundUploader up = BackgroundUploader.uploadBackground(user, pic);
    // The uploaded background's URL becomes the profile picUrl, and reading that URL returns
    // exactly the bytes written, so the upload is stored unchanged.
    assertEquals(up.picUrl, UserShowFetcher.fetchUserShow(user).picUrl);
    try (InputStream in = new URL(up.picUrl).openStream())
    {
      assertArrayEquals(bytes, in.readAllBytes());
    }
  }

  @Test
  public void favouritesAreKeptOncePerTargetAndShowInListsNewestFirst()
  {
    int user = newUser();
    int fav = FavoriteCreator.createFavorite(user, 0, 5).favoriteId;
    // Favouriting the same restaurant again returns the existing favourite id instead of adding a
    // second record.
    assertEquals(fav, (int) FavoriteCreator.createFavorite(user, 0, 5).favoriteId);
    // Targets that don't exist (999) are refused with null for both rankings and restaurants.
    assertNull(FavoriteCreator.createFavorite(user, 0, 999));
    assertNull(FavoriteCreator.createFavorite(user, 999, 0));
    FavoriteCreator.createFavorite(user, 0, 3);
    FavoriteCreator.createFavorite(user, 2, 0);
    FavoriteCreator.createFavorite(user, 4, 0);

    // In the rankings list, favorite is 1 exactly for rankings 2 and 4, the two this user
    // favourited, and 0 for every other item.
    for (Object o : ListResponse.fetchList(user, 1, 10).items)
      assertEquals(((Article) o).id == 2 || ((Article) o).id == 4 ? 1 : 0, (int) ((Article) o).favorite);
    // isFav is per user: a second, fresh user sees 0 for the same restaurant.
    assertEquals(1, (int) RestaurantDetail.fetchRestaurantDetail(5, user).isFav);
    assertEquals(0, (int) RestaurantDetail.fetchRestaurantDetail(5, newUser()).isFav);
    // isPublic must be true exactly for entries whose count is 3 or 5, the two restaurants
    // favourited above.
    for (TravelPlan r : RestaurantSearch.searchNearby(user, "121.4758", "31.2323", 1, 20).restaurants)
      assertEquals(r.count == 3 || r.count == 5, r.isPublic);

    // Newest first: restaurant 3 was favourited after 5, and rankings 4 after 2. The repeated
    // favourite of 5 did not move it to the front.
    assertEquals(Arrays.asList(3, 5), ids(FavoriteRestaurantList.fetchFavoriteRestaurants(user, 1, 10).restaurants, (ImageBean b) -> b.id));
    assertEquals(Arrays.asList(4, 2), ids(FavoriteRankingList.fetchFavoriteRankings(user, 1, 10).rankings, (RecordBean b) -> b.id));
    // Destroying takes the favourite id together with its target; afterwards only restaurant 3 is
    // left.
    assertNotNull(FavoriteDestroyer.destroyFavorite(fav, user, 0, 5));
    assertEquals(Arrays.asList(3), ids(FavoriteRestaurantList.fetchFavoriteRestaurants(user, 1, 10).restaurants, (ImageBean b) -> b.id));
  }

  @Test
  public void plansBelongToTheirOwnerAndListByTimeLatestFirst()
  {
    int owner = newUser(), other = newUser();
    // A plan for an unknown restaurant is refused with null.
    assertNull(PlanCreate.create(owner, 999, "nowhere", 0, 0, "here", 11, now() + DAY, 0, 0, 0));
    // Plans are created in an order different from their times (brunch at +2 days, dinner at +3,
    // lunch at +1), so the expected order later, middle, sooner shows the list is sorted by plan
    // time, not by creation.
    int middle = PlanCreate.create(owner, 2, "brunch", 0, 0, "Tibet Rd", 12, now() + 2 * DAY, 0, 0, 0).planId;
    int later = PlanCreate.create(owner, 4, "dinner", 121.47, 31.22, "Madang Rd", 11, now() + 3 * DAY, 0, 0, 0).planId;
    int sooner = PlanCreate.create(owner, 7, "lunch", 0, 0, "Nanjing Rd", 14, now() + DAY, 0, 0, 0).planId;
    PlanListResponse list = PlanListResponse.fetchPlans(owner, 1, 10);
    assertEquals(3, (int) list.total);
    // The plan ids are read from each item's type field.
    assertEquals(Arrays.asList(later, middle, sooner), ids((java.util.List<MessageBean>) list.items, (MessageBean m) -> m.type));

    // Another user can neither read nor update the owner's plan: both calls give null.
    assertNull(PlanDetailResponse.fetchPlan(other, later));
    assertNull(PlanUpdate.update(later, other, 4, "mine now", 0, 0, "", 0, 0, 0, 0));
    assertNotNull(PlanUpdate.update(later, owner, 5, "date", 0, 0, "", 0, 0, 0, 0));
    PlanDetailResponse shown = PlanDetailResponse.fetchPlan(owner, later);
    assertEquals("date", shown.title);
    assertEquals(5, (int) shown.restaurantId);
    // The update passed an empty address, yet "Madang Rd" is kept, so an empty text leaves the
    // stored value as it was.
    assertEquals("Madang Rd", shown.address);

    // Deleting echoes the plan id as a string; afterwards the detail is null and the total falls
    // from 3 to 2.
    assertEquals(String.valueOf(sooner), PlanDelete.destroy(sooner).resultId);
    assertNull(PlanDetailResponse.fetchPlan(owner, sooner));
    assertEquals(2, (int) PlanListResponse.fetchPlans(owner, 1, 10).total);
  }

  @Test
  public void smsCodeVerifiesOnlyWhenRightAndTokensOnlyForKnownUsers()
  {
    int user = newUser();
    assertTrue(SmsResult.sendSms(user, "13955556666", 1, null).success);
    // Reads the code the stub issued for this user, through the stub's own test path.
    String code = HttpUtil.fetch("http://api.example/_test/sms?user_id=" + user);
    // Makes a wrong code by changing only the first character to "9", or to "0" if it already is
    // "9"; for example "1234" becomes "9234".
    String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    assertEquals(0, SmsVerifier.checkSmsVerify(user, wrong));
    // checkSmsVerify returns 0 for a wrong code and 1 for the right one. The right code also
    // stores the number given to sendSms as the profile's mobile.
    assertEquals(1, SmsVerifier.checkSmsVerify(user, code));
    assertEquals("13955556666", UserShowFetcher.fetchUserShow(user).mobile);

    // An id no user has is refused; a registered user is accepted.
    assertFalse(TokenRegistrar.registerToken(99999));
    assertTrue(TokenRegistrar.registerToken(user));
  }

  /**
   * Whole seconds since the epoch, the unit the plan times are given in.
   */
  private static long now()
  {
    return System.currentTimeMillis() / 1000;
  }
}
