/*
 * Robolectric tests that drive the channel's price-guessing game screens by clicks and check the
 * screens they start, the toasts and dialogs they show, and what the server returns afterwards.
 * Most tests first set the simulated clock and the signed-in user through ChannelTab. They then
 * open a screen with open and pass each click's result to next or follow with the screen class
 * they expect. The private helpers chain together: round presses start and builds the round screen
 * from the intent it started, guess types digits on the keypad and submits, and hint reads and
 * then dismisses the higher/lower dialog that a wrong guess brings up.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.custom.ui.XListViewFooter;
import com.bririvan.life.model.GuessPriceFetcher;
import com.bririvan.life.model.Register;
import com.bririvan.life.model.UserRankFetcher;
import com.bririvan.life.model.UserUpdater;
import com.bririvan.model.SettingsBean;
import com.bririvan.model.UserInfoBean;
import com.bririvan.model.StatsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The games and prizes (J48-J60) against the replacement server. Seed: today's round is term 81,
 * 松鼠桂鱼 at 梅陇镇酒家 for 168; user 1 (demo, phone on file) won the round of period 7 and came
 * first in the closed guess-price term 1 (period 5), which has two rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelGamesTest
{
  /**
   * JUnit runs this after each test, pass or fail, so the ChannelTab.start made by most tests is
   * matched by a stop.
   */
  @After
  public void tearDown()
  {
    ChannelTab.stop();
  }

  /**
   * Works on any view, such as a list row; the cast throws ClassCastException if the id belongs to
   * a view that is not a TextView.
   */
  private static String text(View screen, int id)
  {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /**
   * Searches only the activity's own window, so views inside a dialog, which has its own window,
   * are not found here.
   */
  private static String text(android.app.Activity screen, int id)
  {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static SettingsBean feedback(Intent intent)
  {
    // The result screen receives its feedback as a serialized SettingsBean under this key;
    // getSerializableExtra returns null when the intent carries no such extra.
    return (SettingsBean) intent.getSerializableExtra("iteractionsfeedback_data");
  }

  @Test
  public void j48TheHubOpensTheGameTheWinnersAndMyPrizes() throws Exception
  {
    ChannelTab.start(1);
    b_channel_interactive_activity hub = open(b_channel_interactive_activity.class, null);
    // The prize counter is compared as a two-digit string; after it, each of the three hub buttons
    // is clicked and paired with the screen class it should start.
    assertEquals("03", text(hub, R.id.prizecounttext));
    hub.findViewById(R.id.hudongguesspricebtn).performClick();
    next(hub, b_channel_gamemain_activity.class);
    hub.findViewById(R.id.hudongrankbtn).performClick();
    next(hub, b_channel_gameawardsqilist_activity.class);
    hub.findViewById(R.id.hudonggetprizesbtn).performClick();
    next(hub, b_channel_gameprizeplatform_activity.class);
  }

  @Test
  public void j49OutsideTheGuessingTimesTheGameShowsWhenToCome() throws Exception
  {
    // At noon, outside the guessing window, start does not open the round: the result screen comes
    // up with feedback id 3 and a tip about the guessing times.
    ChannelTab.clock(12, 0);
    ChannelTab.start(1);
    b_channel_gamemain_activity game = open(b_channel_gamemain_activity.class, null);
    game.findViewById(R.id.hudongguessgamestartbtn).performClick();
    SettingsBean tip = feedback(next(game, b_channel_gameguessresult_activity.class));
    assertEquals(3, tip.getId());
    assertTrue(tip.getExtra().startsWith("竞猜时间"));
  }

  @Test
  public void j49SignedOutTheGameAsksForTheLogin() throws Exception
  {
    ChannelTab.clock(20, 40);
    // start(0) leaves no user signed in, so start shows the login toast and starts the login
    // screen with from set to b_channel_main.
    ChannelTab.start(0);
    b_channel_gamemain_activity game = open(b_channel_gamemain_activity.class, null);
    game.findViewById(R.id.hudongguessgamestartbtn).performClick();
    assertEquals("您还未登录，请登录", toast());
    assertEquals("b_channel_main", next(game, "d_login_activity").getStringExtra("from"));
  }

  @Test
  public void j49WithoutAPhoneTheGameAsksForTheProfile() throws Exception
  {
    ChannelTab.clock(17, 50);
    ChannelTab.start(0);
    // A freshly registered account has no phone on file, which is why start leads to the profile
    // prompt instead of the round.
    ChannelTab.signIn(Register.register("nophone", "pw", "nophone@example.com", "m").userId);
    b_channel_gamemain_activity game = open(b_channel_gamemain_activity.class, null);
    game.findViewById(R.id.hudongguessgamestartbtn).performClick();
    // The prompt dialog is polled for, together with its perfect_image control, because it may
    // only show after further main-thread work; the editor then receives the account as userdata.
    until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.perfect_image) != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.perfect_image).performClick();
    UserInfoBean user = (UserInfoBean) next(game, "d_editinfo_activity").getSerializableExtra("userdata");
    assertEquals("nophone", user.username);
  }

  /** 206 in the evening window, signed in as user 1, start pressed: the round's screen 207. */
  private static b_channel_gameplaylimit_activity round(b_channel_gamemain_activity game)
  {
    game.findViewById(R.id.hudongguessgamestartbtn).performClick();
    Intent intent = next(game, b_channel_gameplaylimit_activity.class);
    // next only hands back the started intent; buildActivity with setup runs that screen through
    // create, start and resume, so its views exist for guess.
    return Robolectric.buildActivity(b_channel_gameplaylimit_activity.class, intent).setup().get();
  }

  private static void guess(android.app.Activity screen, String price)
  {
    // The keypad's ten buttons in digit order, so a digit c selects keys[c - '0']: for "150" that
    // is buttons 1, 5 and 0.
    int[] keys = { R.id.pricebtn00, R.id.pricebtn01, R.id.pricebtn02, R.id.pricebtn03, R.id.pricebtn04,
        R.id.pricebtn05, R.id.pricebtn06, R.id.pricebtn07, R.id.pricebtn08, R.id.pricebtn09 };
    for (char c : price.toCharArray())
      screen.findViewById(keys[c - '0']).performClick();
    // nextTi submits whatever has been typed, which may be nothing.
    screen.findViewById(R.id.nextTi).performClick();
  }

  /** The higher/lower dialog after a wrong try: its two texts, then "try again". */
  private static String hint()
  {
    // The latest dialog is taken to be the hint; if no dialog has been shown, getLatestDialog
    // returns null and the lookups below throw.
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The direction text and the remaining-tries text are joined into one string, so a caller
    // compares a whole message such as the one for a low guess with two tries left.
    String shown = ((TextView) dialog.findViewById(R.id.game_price_lowerOrhigh)).getText().toString()
        + ((TextView) dialog.findViewById(R.id.gamechangecounttext)).getText();
    // Try again must close the dialog; the assertion checks this before the caller types its next
    // guess.
    dialog.findViewById(R.id.game_try_btn).performClick();
    assertFalse(dialog.isShowing());
    return shown;
  }

  @Test
  public void j49j50j51ThreeTriesWithHintsThenTheRoundIsPlayed() throws Exception
  {
    // 17:45 falls in the evening window in which round can open the round screen.
    ChannelTab.clock(17, 45);
    ChannelTab.start(1);
    b_channel_gamemain_activity game = open(b_channel_gamemain_activity.class, null);
    b_channel_gameplaylimit_activity screen = round(game);
    assertEquals("松鼠桂鱼", text(screen, R.id.gamedish_name));
    assertEquals("梅陇镇酒家", text(screen, R.id.restaurant_name));
    // The change key joins the term number 81 with the signed-in user id 1; the second account
    // below gets a key ending in its own id.
    assertEquals("TERM_81_1", com.bririvan.life.config.ApiConfig.currentTermChangeKey);

    // An empty submission only toasts and uses no try, since the first real guess still leaves
    // two.
    screen.findViewById(R.id.nextTi).performClick();
    assertEquals("竞猜价格不能为空...", toast());
    // The seeded price is 168: 100 is too low and 200 too high, each wrong try lowering the count
    // shown (2, then 1).
    guess(screen, "100");
    assertEquals("你猜的价格 低 了(剩余2次)", hint());
    guess(screen, "200");
    assertEquals("你猜的价格 高 了(剩余1次)", hint());
    // 150 is wrong on the last try, so instead of a hint the result screen comes up with feedback
    // id 2.
    guess(screen, "150");
    SettingsBean result = feedback(next(screen, b_channel_gameguessresult_activity.class));
    assertEquals(2, result.getId());
    assertEquals("哎哟，好可惜", result.getName());

    // the round is played: starting again shows feedback 2 instead of the round
    game.findViewById(R.id.hudongguessgamestartbtn).performClick();
    SettingsBean again = feedback(next(game, b_channel_gameguessresult_activity.class));
    assertEquals(2, again.getId());
    assertEquals("您已经参加过今天的活动.", again.getName());

    // leaving the screen keeps its tries; a second account on this device gets three of its own
    new Instrumentation().callActivityOnPause(screen);
    // The second account is given a phone through updateUser so that start opens the round instead
    // of the profile prompt seen in the no-phone test.
    int second = Register.register("second", "pw", "second@example.com", "女").userId;
    UserUpdater.updateUser(null, second, "女", "13900000000", "");
    ChannelTab.signIn(second);
    b_channel_gameplaylimit_activity other = round(open(b_channel_gamemain_activity.class, null));
    // A key ending in the second id and a first wrong guess again reporting two tries left show
    // that user 1's spent tries did not carry over.
    assertEquals("TERM_81_" + second, com.bririvan.life.config.ApiConfig.currentTermChangeKey);
    guess(other, "100");
    assertEquals("你猜的价格 低 了(剩余2次)", hint());
  }

  @Test
  public void j51j54j56AnExactGuessWinsAndShowsInTheRanksAndTheWinners() throws Exception
  {
    // At 20:45, before any round has been played, the ranks button only toasts a request failure.
    ChannelTab.clock(20, 45);
    ChannelTab.start(1);
    b_channel_gamemain_activity game = open(b_channel_gamemain_activity.class, null);
    game.findViewById(R.id.hudongguessgamecheckranksbtn).performClick();
    assertEquals("数据请求失败", toast());

    b_channel_gameplaylimit_activity screen = round(game);
    // 168 equals the seeded price, so the first try wins with feedback id 1.
    guess(screen, "168");
    Intent won = next(screen, b_channel_gameguessresult_activity.class);
    assertEquals(1, feedback(won).getId());
    // The winning intent is built into the real result screen to check the lottery text and that
    // the next-program tip stays invisible.
    b_channel_gameguessresult_activity result = Robolectric.buildActivity(b_channel_gameguessresult_activity.class, won).setup().get();
    assertEquals("获得了一次抽奖的机会", text(result, R.id.lottery_ok_text));
    assertEquals(View.INVISIBLE, result.findViewById(R.id.stay_nextprogram_tip).getVisibility());

    // reopened, the played round is still the one whose ranks show
    b_channel_gamemain_activity reopened = open(b_channel_gamemain_activity.class, null);
    reopened.findViewById(R.id.hudongguessgamestartbtn).performClick();
    assertEquals(2, feedback(next(reopened, b_channel_gameguessresult_activity.class)).getId());
    reopened.findViewById(R.id.hudongguessgamecheckranksbtn).performClick();
    Intent ranks = next(reopened, b_channel_gamecheckrank_activity.class);
    StatsBean first = (StatsBean) ((UserRankFetcher) ranks.getSerializableExtra("rank_data")).ranks.get(0);
    // The first rank entry has type 1 and position 0, and its list row shows a difference of 0
    // yuan, since the guess equalled the price.
    assertEquals(1, (int) first.type);
    assertEquals(0, (int) first.position);
    b_channel_gamecheckrank_activity list = Robolectric.buildActivity(b_channel_gamecheckrank_activity.class, ranks).setup().get();
    ListView rows = (ListView) list.findViewById(R.id.rankListView);
    // The row is polled for instead of asserted at once, because the list may fill after setup
    // returns.
    until(() -> rows.getChildCount() == 1);
    assertEquals("相差0元", text(rows.getChildAt(0), R.id.gamecheckrankdispaity));

    b_channel_gameawardsqilist_activity periods = open(b_channel_gameawardsqilist_activity.class, null);
    // Two periods are expected, with the newest, 第8期, in the first row; tapping it opens that
    // period's winners, where demo appears with the middle of the phone masked by X.
    until(() -> periods.items.size() == 2);
    ListView periodRows = periods.listView;
    until(() -> periodRows.getChildCount() > 1);
    assertEquals("第8期", text(periodRows.getChildAt(0), R.id.gamegetprizeqitemqi_txt));
    tapItem(periodRows, 0);
    b_channel_gameaward_detaillist_activity winners = follow(periods, b_channel_gameaward_detaillist_activity.class);
    until(() -> winners.awardListView.getChildCount() == 1);
    assertEquals("demo", text(winners.awardListView.getChildAt(0), R.id.gameaward_itemname));
    assertEquals("138XXXXX000", text(winners.awardListView.getChildAt(0), R.id.gameaward_itemphone));
  }

  @Test
  public void j52AFriendIsAskedThroughTheChatApp() throws Exception
  {
    // The help button opens a dialog whose share control must close it and start the chat app's
    // entry screen, which is matched by its class name as a string.
    ChannelTab.clock(17, 35);
    ChannelTab.start(1);
    b_channel_gameplaylimit_activity screen = round(open(b_channel_gamemain_activity.class, null));
    screen.findViewById(R.id.weixin_help).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.weixinforhelp).performClick();
    assertFalse(dialog.isShowing());
    next(screen, "wxapi.WXEntryActivity");
  }

  @Test
  public void j53FeedbackTwoShowsTheCryingFace() throws Exception
  {
    // The feedback bean is built by hand, so this test needs no ChannelTab.start and no clock.
    SettingsBean played = new SettingsBean();
    played.setId(2);
    played.setName("您已经参加过今天的活动.");
    played.setValue("");
    played.setExtra("明天再来");
    Bundle extras = new Bundle();
    extras.putSerializable("iteractionsfeedback_data", played);
    b_channel_gameguessresult_activity screen = open(b_channel_gameguessresult_activity.class, extras);
    // For feedback id 2 the lottery text is gone, the bean's extra shows as the tip, and the back
    // button finishes the screen.
    assertEquals(View.GONE, screen.findViewById(R.id.lottery_ok_text).getVisibility());
    assertEquals("明天再来", text(screen, R.id.guessresulttip));
    assertEquals(View.INVISIBLE, screen.findViewById(R.id.stay_nextprogram_tip).getVisibility());
    screen.findViewById(R.id.guessresult_back_btn).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void j55MorePeriodsLoadUntilTheBottomIsReached() throws Exception
  {
    ChannelTab.start(1);
    b_channel_gameawardsqilist_activity screen = open(b_channel_gameawardsqilist_activity.class, null);
    TextView footer = (TextView) screen.findViewById(R.id.xlistview_footer_hint_textview);
    // The footer's hint first reads as the load-more label; the click goes to its XListViewFooter
    // ancestor, found by climbing parents from the hint TextView.
    until(() -> "查看更多".equals(footer.getText().toString()));
    View more = footer;
    while (!(more instanceof XListViewFooter))
      more = (View) more.getParent();
    more.performClick();
    // After the extra page the footer reports the bottom, and the list still holds two periods, so
    // that page added none.
    until(() -> "亲，已经到最底部了！".equals(footer.getText().toString()));
    assertEquals(2, screen.items.size());
  }

  @Test
  public void j57j58MyPrizeIsClaimedFromItsRewards() throws Exception
  {
    ChannelTab.start(1);
    b_channel_gameprizeplatform_activity mine = open(b_channel_gameprizeplatform_activity.class, null);
    // User 1 has a single prize row, for period 5; its button leads to the prize screen, which
    // lists that term's two rewards.
    until(() -> mine.prizeList.getChildCount() == 1);
    assertEquals("5", text(mine.prizeList.getChildAt(0), R.id.prizeqishu));
    mine.prizeList.getChildAt(0).findViewById(R.id.getprizebutton).performClick();
    b_channel_gameprize_activity prize = follow(mine, b_channel_gameprize_activity.class);
    assertEquals("第5期", text(prize, R.id.gameprizeqishu));
    until(() -> prize.prizeList.getChildCount() == 2);
    assertEquals("甜品券", text(prize.prizeList.getChildAt(1), R.id.prizename));
    // Tapping the second reward must set selectedIndex to 1 before the get button is pressed; the
    // top-left buttons of the result and prize screens then finish each of them.
    tapItem(prize.prizeList, 1);
    assertEquals(1, prize.selectedIndex);
    prize.findViewById(R.id.prize_getbtn).performClick();
    b_channel_getprizeresult_activity got = follow(prize, b_channel_getprizeresult_activity.class);
    got.findViewById(R.id.tabtopleft).performClick();
    assertTrue(got.isFinishing());
    prize.findViewById(R.id.tabtopleft).performClick();
    assertTrue(prize.isFinishing());
  }

  @Test
  public void j59TheTimedGameSubmitsEveryDishRanksTheUserAndPrizesOnceTheTermCloses() throws Exception
  {
    ChannelTab.start(1);
    Bundle extras = new Bundle();
    // The timed game gets its dish list as a serialized extra fetched up front; the first dish
    // shown is 烧鹅.
    extras.putSerializable("guesspriceall_data", GuessPriceFetcher.fetchGuessPrices(2, 3, false));
    b_channel_gameplay_activity screen = open(b_channel_gameplay_activity.class, extras);
    assertEquals("烧鹅", text(screen, R.id.gamedish_name));
    // Going back from the first dish only toasts.
    screen.findViewById(R.id.lastTi).performClick();
    assertEquals("当前已经是第一题了...", toast());
    // Each guess saves the typed price and moves to the next dish: 98 for the first, 238 for the
    // second.
    guess(screen, "98");
    guess(screen, "238");
    // back to the second dish: its saved price shows again
    screen.findViewById(R.id.lastTi).performClick();
    assertEquals("238", text(screen, R.id.editprice));
    // From the second dish nextTi moves forward again; 150 is then typed for the last dish, and
    // submitting it brings up the confirmation dialog.
    screen.findViewById(R.id.nextTi).performClick();
    guess(screen, "150");
    ShadowDialog.getLatestDialog().findViewById(R.id.gamecommitSure).performClick();
    // The toast comes only once the submission completes, so it is polled for; the screen has then
    // finished.
    until(() -> "答案提交完毕...".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(screen.isFinishing());
    // After the submission the ranks put user 1 at type 1, position 8.
    StatsBean mine = (StatsBean) UserRankFetcher.fetchUserRanks(2, 5, 1).ranks.get(0);
    assertEquals(1, (int) mine.type);
    assertEquals(8, (int) mine.position);
    // once the term has closed, its first place shows among my prizes
    ChannelTab.pass(3 * 86400);
    b_channel_gameprizeplatform_activity prizes = open(b_channel_gameprizeplatform_activity.class, null);
    until(() -> prizes.prizeList.getChildCount() == 2);
    assertEquals("6", text(prizes.prizeList.getChildAt(1), R.id.prizeqishu));
  }

  @Test
  public void j60TheEncyclopediaAndRankPagesOpenAndClose() throws Exception
  {
    // These two screens need no ChannelTab.start: the encyclopedia screen shows its title, the
    // rank list opens empty, and each top-left button finishes its screen.
    b_channel_gamebaikeplay_activity baike = open(b_channel_gamebaikeplay_activity.class, null);
    assertEquals("互动", text(baike, R.id.tabtoptitle));
    baike.findViewById(R.id.tabtopleft).performClick();
    assertTrue(baike.isFinishing());
    b_channel_gamerank_activity rank = open(b_channel_gamerank_activity.class, null);
    assertEquals(0, ((ListView) rank.findViewById(R.id.gameranklist)).getCount());
    rank.findViewById(R.id.tabtopleft).performClick();
    assertTrue(rank.isFinishing());
  }
}
