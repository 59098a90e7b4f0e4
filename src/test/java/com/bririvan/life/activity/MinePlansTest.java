/*
 * Robolectric tests of the mine tab's messages, favourites, plans, plan forms, recommendation
 * settings and recommendation form, signed in as user 1. Records are seeded directly through the
 * model classes (FavoriteCreator, PlanCreate), each screen is reached from the profile row that
 * from clicks, and results are checked on screen and by fetching from the server afterwards. tap
 * lays a list out before clicking a row. pickRestaurant and pickDate feed a chosen value back into
 * a form, the first by handing a result intent back to the waiting screen as the platform would
 * deliver it.
 */
package com.bririvan.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;

import com.bririvan.life.model.FavoriteCreator;
import com.bririvan.life.model.FavoriteRankingList;
import com.bririvan.life.model.PlanCreate;
import com.bririvan.life.model.PlanDetailResponse;
import com.bririvan.life.model.PlanListResponse;
import com.bririvan.model.ItemInfo;
import com.bririvan.model.MessageBean;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's lists and forms (J82-J89) against the stub server, signed in as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class MinePlansTest extends MineTab
{
  /** Opens the profile and taps the row that leads to screen. */
  private static <T extends Activity> T from(int row, Class<T> screen) throws Exception
  {
    // Every caller starts as user 1, and the profile's name must load before the row is clicked.
    signIn(1);
    d_mycoolgaga_activity me = (d_mycoolgaga_activity) mine().getCurrentActivity();
    waitFor(() -> text(me, R.id.userName).equals("demo"));
    me.findViewById(row).performClick();
    return follow(screen);
  }

  private static void tap(AdapterView<?> list, int position) throws Exception
  {
    // The list may be filled after the screen opens, so the wait lasts until the adapter holds the
    // requested position.
    waitFor(() -> list.getAdapter() != null && list.getCount() > position);
    // Measuring at 720 pixels wide and up to 2000 high, then laying out, creates the row views, so
    // getChildAt returns a real row to pass as the clicked view.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 720, list.getMeasuredHeight());
    // The position is passed again as the row id.
    list.performItemClick(list.getChildAt(position), position, position);
  }

  /** A plan (type 情侣约会) of the demo user at restaurant 1, from in days, reminded a day before. */
  private static void plan(String title, int in)
  {
    // Times are epoch seconds: in days from now, so 3 days ahead is now plus 259200, and the
    // reminder is 86400 seconds before that.
    long day = System.currentTimeMillis() / 1000 + in * 86400L;
    PlanCreate.create(1, 1, title, 0, 0, "黄浦区福州路556号", 13, day, day - 86400, 30, 1);
  }

  @Test
  public void j82MessagesListAndOpen() throws Exception
  {
    d_message_activity messages = from(R.id.newmessagelayout, d_message_activity.class);
    // Tapping row 0 opens its detail, which shows the row's name as title and its code as content;
    // the demo user has 3 messages.
    tap(messages.listView, 0);
    ItemInfo first = (ItemInfo) messages.listView.getItemAtPosition(0);
    assertEquals(3, messages.listView.getCount());
    d_message_detail_activity detail = follow(d_message_detail_activity.class);
    assertEquals(first.name, text(detail, R.id.messagedetailtitle));
    assertEquals(first.code, text(detail, R.id.messagedetailcontent));
    // after a further page (empty here) the rows still open their own message
    messages.moreButton.performClick();
    waitFor(() -> messages.loadingLayout.getVisibility() == View.GONE);
    // Row 2 must still open the message at position 2.
    tap(messages.listView, 2);
    ItemInfo third = (ItemInfo) messages.listView.getItemAtPosition(2);
    assertEquals(third.name, text(follow(d_message_detail_activity.class), R.id.messagedetailtitle));
  }

  @Test
  public void j82FailedRefreshClosesTheGap() throws Exception
  {
    d_message_activity messages = from(R.id.newmessagelayout, d_message_activity.class);
    waitFor(() -> messages.adapter != null);
    int top = messages.listView.getPaddingTop();
    // The system property is changed before the pull so that the refresh ends in the failure toast
    // checked below.
    System.setProperty("http.proxyPort", "1");
    // a pull just past the refresh height, let go
    long t = SystemClock.uptimeMillis();
    // A move from y=10 to y=120 pulls the header 110 pixels; on release the top padding must still
    // exceed its start by more than 40.
    messages.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
    messages.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 120, 0));
    messages.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 120, 0));
    assertTrue(messages.listView.getPaddingTop() > top + 40);
    toast("加载数据失败...");
    idle();
    // After the failure and idle, the padding must be back within 1 pixel of its start, so the
    // pulled gap has closed.
    assertTrue(messages.listView.getPaddingTop() <= top + 1);
  }

  @Test
  public void j83FavouritesOpenTheirRankingAndRestaurant() throws Exception
  {
    // Two favourites are seeded for user 1 before the screen opens.
    FavoriteCreator.createFavorite(1, 1, 0);
    FavoriteCreator.createFavorite(1, 0, 2);
    d_myfavorite_activity favourites = from(R.id.mycollectionlayout, d_myfavorite_activity.class);
    // the rankings the screen opens on go with the left button, lit
    View rank = favourites.findViewById(R.id.favoriterank);
    assertEquals(R.drawable.leftbutton_on, Shadows.shadowOf(rank.getBackground()).getCreatedFromResId());
    // The ranking button must lie wholly to the left of the restaurant button.
    assertTrue(rank.getRight() <= favourites.findViewById(R.id.favoriterestaurant).getLeft());
    tap(favourites.favoriteListView, 0);
    // A row on the rankings tab starts the ranking list; after switching tabs and waiting for
    // restaurantData, a row starts the restaurant detail.
    assertEquals(a_chihuo_rankinglist_activity.class.getName(), screen(nextStarted()));
    favourites.findViewById(R.id.favoriterestaurant).performClick();
    waitFor(() -> favourites.restaurantData != null);
    tap(favourites.favoriteListView, 0);
    assertEquals(a_chihuo_restaurantdetail_activity.class.getName(), screen(nextStarted()));
  }

  @Test
  public void j84HeartRemovesTheFavourite() throws Exception
  {
    FavoriteCreator.createFavorite(1, 1, 0);
    d_myfavorite_activity favourites = from(R.id.mycollectionlayout, d_myfavorite_activity.class);
    // tap lays out the list so that row 0's heart exists; after confirming, both the screen's list
    // and the server's rankings are empty.
    tap(favourites.favoriteListView, 0);
    favourites.favoriteListView.getChildAt(0).findViewById(R.id.favoriteheart).performClick();
    confirm();
    toast("收藏取消成功...");
    assertEquals(0, favourites.favoriteList.size());
    assertEquals(0, FavoriteRankingList.fetchFavoriteRankings(1, 1, 10).rankings.size());
  }

  @Test
  public void j85PlansAreListed() throws Exception
  {
    plan("周末聚餐", 3);
    d_myplan_activity plans = from(R.id.myprojectlayout, d_myplan_activity.class);
    // The plan seeded three days ahead must be the only row.
    waitFor(() -> plans.planAdapter != null && plans.planListView.getCount() == 1);
    assertEquals("周末聚餐", ((MessageBean) plans.planListView.getItemAtPosition(0)).title);
  }

  @Test
  public void j85SignedOutPlansRefuseToLoad() throws Exception
  {
    // Without signIn no user is set, so loading plans shows the error toast.
    open(d_myplan_activity.class, new Intent(app(), d_myplan_activity.class));
    toast("加载数据错误...");
  }

  /** Moves the date wheel of the dialog the layout opens by years, and confirms. */
  private static void pickDate(Activity screen, int layout, int years)
  {
    screen.findViewById(layout).performClick();
    Dialog wheel = ShadowDialog.getLatestDialog();
    // The picker layout's first child is taken as the year wheel; setValue moves it by years, and
    // buttonsure applies the date.
    NumberPicker year = (NumberPicker) ((ViewGroup) wheel.findViewById(R.id.timePicker1)).getChildAt(0);
    year.setValue(year.getValue() + years);
    wheel.findViewById(R.id.buttonsure).performClick();
  }

  private static d_addplan_activity planForm() throws Exception
  {
    from(R.id.myprojectlayout, d_myplan_activity.class).findViewById(R.id.tabtopright).performClick();
    d_addplan_activity form = follow(d_addplan_activity.class);
    // Callers tap the theme grid, so the helper waits until its adapter is set.
    waitFor(() -> form.themeAdapter != null);
    return form;
  }

  /** The address comes from a keyword search: the first result of 粤. */
  private static void pickRestaurant(d_addplan_activity form) throws Exception
  {
    type(form, R.id.editaddresssearchkey, "粤");
    form.findViewById(R.id.addplanaddress).performClick();
    // The address button starts the search list for a result; that list is built from the same
    // intent, row 0 is tapped, and the list's result code and intent are delivered back to the
    // form as if it had finished.
    ShadowActivity.IntentForResult search = Shadows.shadowOf(form).getNextStartedActivityForResult();
    c_search_resultlist_activity list = open(c_search_resultlist_activity.class, search.intent);
    tap(list.listView, 0);
    Shadows.shadowOf(form).receiveResult(search.intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
  }

  @Test
  public void j86AddPlanWithARestaurantFromTheSearch() throws Exception
  {
    // Shared search setup from SearchResultListTest, called before the search pickRestaurant runs.
    SearchResultListTest.here();
    d_addplan_activity form = planForm();
    type(form, R.id.editplantheme, "生日聚餐");
    tap(form.themeGrid, 0);
    // The plan goes two years ahead and the reminder one year ahead of the form's start, keeping
    // the reminder before the plan.
    pickDate(form, R.id.addplandatesetlayout, 2);
    pickDate(form, R.id.addplanremindtimelayout, 1);
    pickRestaurant(form);
    assertEquals("新天地粤宴", text(form, R.id.addplanaddressname));
    form.findViewById(R.id.tabtopright).performClick();
    toast("计划添加成功...");
    PlanListResponse plans = PlanListResponse.fetchPlans(1, 1, 10);
    assertEquals("生日聚餐", ((MessageBean) plans.items.get(0)).title);
  }

  @Test
  public void j86AddPlanWithTheReminderOff() throws Exception
  {
    SearchResultListTest.here();
    d_addplan_activity form = planForm();
    type(form, R.id.editplantheme, "生日聚餐");
    tap(form.themeGrid, 0);
    pickDate(form, R.id.addplandatesetlayout, 2);
    // the reminder is left at the minute the form opened, which is no longer ahead
    form.findViewById(R.id.addplanremindoff).performClick();
    pickRestaurant(form);
    form.findViewById(R.id.tabtopright).performClick();
    toast("计划添加成功...");
    // dittoEnable 0 records that plan 1 was saved with reminders off.
    assertEquals(0, (int) PlanDetailResponse.fetchPlan(1, 1).dittoEnable);
  }

  @Test
  public void j86PlanFormChecksItsInputs() throws Exception
  {
    d_addplan_activity form = planForm();
    // Each rule shows its own toast: no keyword, a date a year back, a reminder 5 years ahead
    // against a plan 3 years ahead.
    form.findViewById(R.id.addplanaddress).performClick();
    toast("请输入搜索关键字...");
    pickDate(form, R.id.addplandatesetlayout, -1);
    toast("设置的时间需大于当前时间...");
    pickDate(form, R.id.addplandatesetlayout, 3);
    pickDate(form, R.id.addplanremindtimelayout, 5);
    toast("设置的时间需小于计划的时间...");
    // Moving the reminder back 4 years leaves it 1 year ahead, before the plan, so saving fails
    // only on the empty theme, address and type.
    pickDate(form, R.id.addplanremindtimelayout, -4);
    form.findViewById(R.id.tabtopright).performClick();
    toast("主题、地址、类型不能为空...");
  }

  @Test
  public void j87PlanIsChangedAndDeleted() throws Exception
  {
    plan("周末聚餐", 3);
    d_myplan_activity plans = from(R.id.myprojectlayout, d_myplan_activity.class);
    tap(plans.planListView, 0);
    Intent open = nextStarted();
    // The detail is opened twice from the same intent: first to edit the theme (empty is refused,
    // 家庭聚餐 is saved), then, once plan has loaded, to delete.
    d_plan_detail_activity detail = open(d_plan_detail_activity.class, open);
    waitFor(() -> detail.themeInput.length() > 0);
    assertEquals("周末聚餐", detail.themeInput.getText().toString());
    // The address name comes from the restaurant the plan was created with, and the title from its
    // type.
    assertEquals("老正兴菜馆", detail.addressNameView.getText().toString());
    assertEquals("情侣约会", text(detail, R.id.plandetailtitle));
    detail.themeInput.setText("");
    detail.findViewById(R.id.tabtopright).performClick();
    toast("计划主题不能为空...");
    detail.themeInput.setText("家庭聚餐");
    detail.findViewById(R.id.tabtopright).performClick();
    toast("修改成功");
    assertEquals("家庭聚餐", ((MessageBean) PlanListResponse.fetchPlans(1, 1, 10).items.get(0)).title);
    d_plan_detail_activity again = open(d_plan_detail_activity.class, open);
    waitFor(() -> again.plan != null);
    again.findViewById(R.id.deleteplan).performClick();
    toast("删除成功");
    assertEquals(0, PlanListResponse.fetchPlans(1, 1, 10).items.size());
  }

  @Test
  public void j87PlanWithoutReminderIsChanged() throws Exception
  {
    // stored with reminders off, so its reminder time is 0, long past
    long day = System.currentTimeMillis() / 1000 + 3 * 86400L;
    PlanCreate.create(1, 1, "周末聚餐", 0, 0, "黄浦区福州路556号", 13, day, 0, 30, 0);
    d_myplan_activity plans = from(R.id.myprojectlayout, d_myplan_activity.class);
    tap(plans.planListView, 0);
    d_plan_detail_activity detail = follow(d_plan_detail_activity.class);
    waitFor(() -> detail.themeInput.length() > 0);
    // The reminder-off control is clicked before the theme change, and saving still succeeds
    // though the stored reminder time is 0.
    detail.findViewById(R.id.plandetailremindoff).performClick();
    detail.themeInput.setText("家庭聚餐");
    detail.findViewById(R.id.tabtopright).performClick();
    toast("修改成功");
    assertEquals("家庭聚餐", PlanDetailResponse.fetchPlan(1, 1).title);
  }

  @Test
  public void j87AddressIsChangedThroughTheSearch() throws Exception
  {
    SearchResultListTest.here();
    plan("周末聚餐", 3);
    d_myplan_activity plans = from(R.id.myprojectlayout, d_myplan_activity.class);
    tap(plans.planListView, 0);
    d_plan_detail_activity detail = follow(d_plan_detail_activity.class);
    waitFor(() -> detail.themeInput.length() > 0);
    detail.findViewById(R.id.plandetailaddresslayout).performClick();
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(detail).getNextStartedActivityForResult();
    c_search_main_activity search = open(c_search_main_activity.class, pick.intent);
    type(search, R.id.search_et, "粤");
    search.findViewById(R.id.search).performClick();
    Intent results = nextStarted();
    assertTrue(search.isFinishing());
    // The search screen finishes after starting the result list with FLAG_ACTIVITY_FORWARD_RESULT,
    // so the list's result belongs to the detail screen; the test delivers it there by hand.
    assertTrue((results.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    c_search_resultlist_activity list = open(c_search_resultlist_activity.class, results);
    tap(list.listView, 0);
    Shadows.shadowOf(detail).receiveResult(pick.intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
    assertEquals("新天地粤宴", detail.addressNameView.getText().toString());
    detail.findViewById(R.id.tabtopright).performClick();
    toast("修改成功");
    // The new restaurant must be both shown and saved on the server.
    assertEquals("新天地粤宴", PlanDetailResponse.fetchPlan(1, 1).restaurantTitle);
  }

  @Test
  public void j88RecommendationSettingsAreSaved() throws Exception
  {
    d_selfsetting_activity settings = from(R.id.myselfsettinglayout, d_selfsetting_activity.class);
    waitFor(() -> settings.themeItems != null && settings.facilitiesLayout.getChildCount() > 0);
    // Saving before a theme is chosen is refused; the first item of each grid is then picked, the
    // business district id must become positive, and the first facility's first child is clicked
    // before saving finishes the screen.
    settings.findViewById(R.id.tabtopright).performClick();
    toast("请选择就餐主题...");
    tap((AdapterView<?>) settings.findViewById(R.id.selfthemegride), 0);
    tap((AdapterView<?>) settings.findViewById(R.id.selfkouweigride), 0);
    tap((AdapterView<?>) settings.findViewById(R.id.selfspecialselectorgride), 0);
    waitFor(() -> settings.businessDistrictId > 0);
    ((ViewGroup) settings.facilitiesLayout.getChildAt(0)).getChildAt(0).performClick();
    settings.findViewById(R.id.tabtopright).performClick();
    toast("设置成功...");
    assertTrue(settings.isFinishing());
  }

  @Test
  public void j89RecommendWithPhotoAndLocation() throws Exception
  {
    d_recommend_activity form = from(R.id.myremmandlayout, d_recommend_activity.class);
    // The location text must appear before the photo is picked.
    waitFor(() -> text(form, R.id.resultView).equals("上海市黄浦区人民大道"));
    form.findViewById(R.id.photoButton).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
    ShadowActivity.IntentForResult album = Shadows.shadowOf(form).getNextStartedActivityForResult();
    Uri picked = Uri.parse("content://media/external/images/1");
    // The content resolver serves three bytes for the picked URI, and the form copies them to
    // imagePath, which must then be a 3-byte file.
    Shadows.shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
    Shadows.shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
    assertEquals(3, new File(form.imagePath).length());
    // Submitting without title and reason fails; with both typed it succeeds and the form
    // finishes.
    form.findViewById(R.id.submitButton).performClick();
    toast("推荐失败...");
    type(form, R.id.titleEdit, "弄堂小馆");
    type(form, R.id.reasonEdit, "红烧肉好吃");
    form.findViewById(R.id.submitButton).performClick();
    toast("推荐成功...");
    assertTrue(form.isFinishing());
  }
}
