/*
 * Drives the channel tab's screens through Robolectric against a stub server that ChannelTab.start
 * brings up for each test, while opening screens, waiting and reading toasts come from FoodTab's
 * static helpers. Each test opens a screen by Intent and polls the main looper until the data
 * fetched in the background shows up. It then checks the fields and the Intent that a tap starts.
 * The review helpers run in a fixed order: review dismisses the guide dialog, pick sets a month on
 * the date wheels, and tap touches a cell of that month's grid.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.ProgramReviewInfo;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The channel tab's programme screens and hosts (J43-J47) against the replacement server. Seed:
 * programme 1 "美食周末" airs today (the current one), programme 2 "寻味老上海" aired yesterday.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelProgramsTest
{
  @After
  public void tearDown()
  {
    // Runs even after a failing test, so the next test never finds a leftover server, proxy
    // setting or time zone.
    ChannelTab.stop();
  }

  @Test
  public void j42TheChannelTabOpensItsFourScreens() throws Exception
  {
    ChannelTab.start(0);
    AppTestBase.hostTabs();
    // Set to -1 before the host is built, so no tab counts as selected when it starts.
    mainActivity01.selectedTab = -1;
    mainActivity01 host = AppTestBase.open(mainActivity01.class, new Intent(RuntimeEnvironment.getApplication(), mainActivity01.class));
    // The pop-up view is clicked only after maxMargin has turned positive, which this loop waits
    // for.
    AppTestBase.waitFor(() -> host.maxMargin > 0);
    mainActivity01.popView.findViewById(R.id.taozuishanghai).performClick();
    b_channel_main_activity tab = (b_channel_main_activity) host.getCurrentActivity();
    // tiles[i] must start screens[i], so the two arrays have to stay in the same order.
    int[] tiles = { R.id.layout_program_parade, R.id.layout_program_review, R.id.layout_agent, R.id.layout_interactive };
    Class<?>[] screens = { b_channel_program_parade_activity.class, b_channel_program_review_activity.class,
        b_channel_agent_activity.class, b_channel_interactive_activity.class };
    for (int i = 0; i < tiles.length; i++)
    {
      tab.findViewById(tiles[i]).performClick();
      // Each click must start exactly the screen at the same index; the started Intent is compared
      // by class name.
      assertEquals(screens[i].getName(), AppTestBase.screen(AppTestBase.nextStarted()));
    }
  }

  private static String text(View screen, int id)
  {
    // Reads a TextView's text inside a list row or screen, with a cast that fails if the id is not
    // a TextView.
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void j43j44PreviewShowsTheNextProgrammeAndPlaysItsVideo() throws Exception
  {
    ChannelTab.start(0);
    b_channel_program_parade_activity screen = open(b_channel_program_parade_activity.class, null);
    // The programme arrives on another thread, so the title is polled; the other fields are
    // asserted right after it and are expected to be filled in by the same response.
    until(() -> "美食周末".equals(screen.programTitle.getText().toString()));
    assertEquals("新闻综合", screen.leftTitle.getText().toString());
    assertEquals("都市频道", screen.rightTitle.getText().toString());
    assertEquals("19:30-20:30", screen.entertainmentText.getText().toString());
    assertTrue(screen.leftTime.getText().toString().contains("星期"));
    assertEquals(View.VISIBLE, screen.playButton.getVisibility());
    screen.playButton.performClick();
    // Waits up to 20 s for the started Intent and takes it off the queue, so a second call would
    // need a second start.
    Intent play = next(screen, video_activity.class);
    assertEquals("http://api.example/video/p1.mp4", play.getStringExtra("url"));
    // The player is built from the very Intent the button started, so the url extra reaches its
    // WebView the way the app passes it.
    video_activity video = Robolectric.buildActivity(video_activity.class, play).setup().get();
    assertEquals("http://api.example/video/p1.mp4", shadowOf(video.webView).getLastLoadedUrl());
  }

  /** The guide shown on the first visit; its button loads the day. */
  private static b_channel_program_review_activity review()
  {
    b_channel_program_review_activity screen = open(b_channel_program_review_activity.class, null);
    // Clicking the guide's button is what starts the day's load, so every review test goes through
    // here before it reads the screen.
    ShadowDialog.getLatestDialog().findViewById(R.id.iknow).performClick();
    return screen;
  }

  /** Picks a day on the date wheel dialog of the calendar button. */
  private static void pick(b_channel_program_review_activity screen, Calendar day)
  {
    screen.findViewById(R.id.btn_calendar).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The picker holds three NumberPicker wheels in the order year, month and day; the month wheel
    // counts 1-12, hence the +1 on Calendar's 0-based month.
    ViewGroup wheels = (ViewGroup) dialog.findViewById(R.id.timePicker1);
    ((NumberPicker) wheels.getChildAt(0)).setValue(day.get(Calendar.YEAR));
    ((NumberPicker) wheels.getChildAt(1)).setValue(day.get(Calendar.MONTH) + 1);
    ((NumberPicker) wheels.getChildAt(2)).setValue(day.get(Calendar.DAY_OF_MONTH));
    // Confirming the dialog is what applies the wheels' values and loads the chosen day.
    dialog.findViewById(R.id.buttonsure).performClick();
  }

  @Test
  public void j45TodaysProgrammeThenAPickedDayPlaysItsVideo() throws Exception
  {
    ChannelTab.start(0);
    b_channel_program_review_activity screen = review();
    // Today's programme must show first, so that the later title change can only come from the
    // picked day.
    until(() -> "美食周末".equals(screen.programTitleView.getText().toString()));
    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DATE, -1);
    pick(screen, yesterday);
    until(() -> "寻味老上海".equals(screen.programTitleView.getText().toString()));
    // The video address is updated separately from the title, so it gets its own wait before the
    // arrow is used.
    until(() -> screen.defaultText.endsWith("p2.mp4"));
    // The header shows year + "年" + month + "月" with no zero padding, built here from the same
    // Calendar.
    assertEquals(yesterday.get(Calendar.YEAR) + "年" + (yesterday.get(Calendar.MONTH) + 1) + "月", screen.nowDateView.getText().toString());
    screen.arrowButton.performClick();
    assertEquals("http://api.example/video/p2.mp4", next(screen, video_activity.class).getStringExtra("url"));
  }

  /** Taps the calendar cell at row, col (cells are screenWidth / 7 wide, from the top left). */
  private static void tap(b_channel_program_review_activity screen, int row, int col)
  {
    // Cells are a seventh of the screen width wide; the height is 480/638 of the width split into
    // 6 rows. With screenWidth 638, w = 91 and h = 480 / 1.0 / 6 = 80; with 720, w = 102 and h =
    // 480 / 0.886 / 6 ≈ 90.
    int w = ApiConfig.screenWidth / 7, h = (int) (480.0F / (638.0F / ApiConfig.screenWidth) / 6.0F);
    // Aims at the cell's centre; w / 2 is integer division, so with w = 91 cell (5, 6) is hit at x
    // = 546 + 45 = 591, y = 400 + 40 = 440.
    float x = col * w + w / 2, y = row * h + h / 2;
    long t = SystemClock.uptimeMillis();
    // A down and an up at the same point 50 ms apart read as a tap rather than a drag.
    screen.calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    screen.calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  @Test
  public void j45CalendarCellsOfTheNeighbourMonthsMoveTheMonthAndFutureDaysAreRefused() throws Exception
  {
    ChannelTab.start(0);
    b_channel_program_review_activity screen = review();
    // Waits for today's video to load, so its response cannot land after the month change below
    // and overwrite it.
    until(() -> screen.defaultText.endsWith("p1.mp4"));
    Calendar march = Calendar.getInstance();
    // A March one year back, so every day shown in its grid lies in the past and can be chosen.
    march.set(march.get(Calendar.YEAR) - 1, Calendar.MARCH, 15);
    pick(screen, march);
    // row 0, col 0 is the Sunday on or before March 1: a February day unless March starts on Sunday
    Calendar first = (Calendar) march.clone();
    first.set(Calendar.DAY_OF_MONTH, 1);
    // DAY_OF_WEEK counts Sunday as 1, so this steps back to the grid's first Sunday: if the 1st is
    // a Wednesday (4) it moves back 3 days to 26 February.
    first.add(Calendar.DATE, 1 - first.get(Calendar.DAY_OF_WEEK));
    tap(screen, 0, 0);
    // selectedDate is year-month-day without zero padding; march's year is used because a February
    // cell stays in the same year.
    assertEquals(march.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1) + "-" + first.get(Calendar.DAY_OF_MONTH), screen.selectedDate);
    assertEquals(march.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月", screen.nowDateView.getText().toString());
    until(() -> "今日无节目".equals(screen.programTitleView.getText().toString()));
    // With no programme that day the arrow must stop being clickable, so no empty video is opened.
    assertTrue(!screen.arrowButton.isClickable());

    pick(screen, Calendar.getInstance());
    // Cell (5, 6) is 41 days after the grid's first Sunday, which is at most 6 days before the
    // 1st, so it is at least the 36th day from the 1st: always next month, hence after today.
    tap(screen, 5, 6);
    assertEquals("您选择的日期超前了...", toast());
  }

  @Test
  public void j46ReviewDetailShowsTheRankingAndPlaysTheVideo() throws Exception
  {
    ChannelTab.start(0);
    // Built by hand as the review list would pass it; id 2 is the seeded programme 2, whose
    // ranking and video the server holds.
    ProgramReviewInfo lookback = new ProgramReviewInfo();
    lookback.id = 2;
    lookback.title = "寻味老上海";
    lookback.summary = "老字号里的本帮菜";
    Bundle extras = new Bundle();
    extras.putSerializable("lookback", lookback);
    b_channel_program_review_detail_activity screen = open(b_channel_program_review_detail_activity.class, extras);
    // The ranking rows are added once the detail request returns, so their count is the signal
    // that loading finished.
    until(() -> screen.rankingList.getChildCount() == 2);
    assertEquals("梅陇镇酒家", ((TextView) screen.rankingList.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    assertEquals("寻味老上海", screen.titleView.getText().toString());
    screen.findViewById(R.id.program_detail_video_play).performClick();
    assertEquals("http://api.example/video/p2.mp4", next(screen, video_activity.class).getStringExtra("url"));
  }

  @Test
  public void j46WithoutTheServerSaysTheDetailFailed() throws Exception
  {
    ChannelTab.start(0);
    // Stopping right after starting clears the proxy properties, so the screen's request gets no
    // answer from the stub and must take the failure path.
    ChannelTab.stop();
    open(b_channel_program_review_detail_activity.class, new Bundle());
    assertEquals("获取数据失败，请稍后再试", toast());
  }

  @Test
  public void j47ListsTheHostsAndMovesToTheNextPage() throws Exception
  {
    ChannelTab.start(0);
    b_channel_agent_activity screen = open(b_channel_agent_activity.class, null);
    // Rows are laid out only after the response, so the wait is on child views and the adapter
    // count is checked afterwards.
    until(() -> screen.listView.getChildCount() > 1);
    assertEquals(3, screen.listView.getCount());
    assertEquals("小美", text(screen.listView.getChildAt(0), R.id.txt_name));
    assertEquals("复旦大学", text(screen.listView.getChildAt(1), R.id.txt_school));
    // The page counter stands one past the page just loaded.
    assertEquals(2, screen.page);
  }

  @Test
  public void j47WithoutTheServerSaysTheListFailed() throws Exception
  {
    ChannelTab.start(0);
    ChannelTab.stop();
    open(b_channel_agent_activity.class, null);
    assertEquals("获取数据失败，请稍后再试", toast());
  }
}
