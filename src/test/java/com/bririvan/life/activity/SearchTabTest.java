/*
 * Tests the search tab: the two pages of style grids around a shake cell, shake detection, keyword
 * search and the filter screen that narrows the next search. openTab prepares a signed-in user, a
 * stored position and an accelerometer, opens the tab host, switches to the search tab, closes the
 * first-start guide and waits for the grids. results and titles read the result-list screen that a
 * search started. The filter tests either reach the filter through the tab and feed its result
 * back through the tab host, or open it alone with no extras.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bririvan.adapter.MyGridView;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.model.ChannelItem;
import com.bririvan.model.TravelPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Tab 3, the style grids and the filter (J61-J65). Each seed style group has 8 styles. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest extends AppTestBase
{
  /** Opens tab 3 from the tab host's bottom bar, past the first-start guide, and waits for the grids. */
  static c_search_main_activity openTab() throws Exception
  {
    start(0);
    // A stored longitude and latitude let the tab search near a known point without a location
    // fix.
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "lon", "121.4737");
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "lat", "31.2304");
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    // Without a registered accelerometer the tab's shake listener would have no sensor to listen
    // on.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    // currentTab is static and keeps its value across tests, so it is reset before every open.
    c_search_main_activity.currentTab = 0;
    mainActivity01 host = open(mainActivity01.class, new Intent(RuntimeEnvironment.getApplication(), mainActivity01.class));
    // The bottom bar's popup can only be used once the host has measured its layout and maxMargin
    // is positive.
    waitFor(() -> host.maxMargin > 0);
    mainActivity01.popView.findViewById(R.id.findtaozui).performClick();
    c_search_main_activity tab = (c_search_main_activity) host.getCurrentActivity();
    // The first-start guide is a dialog that has to be closed before the grid can be used.
    ShadowDialog.getLatestDialog().findViewById(R.id.iknow).performClick();
    // Nine cells means the eight styles of the first group plus the shake cell, which sits at
    // position 4.
    until(() -> tab.gridPage1.getChildCount() == 9);
    return tab;
  }

  /** The result list screen the tab opened, as it opened it, with its rows loaded. */
  static c_search_resultlist_activity results(android.app.Activity from)
  {
    // The list loads its rows asynchronously, and adapter only becomes non-null once they are in.
    c_search_resultlist_activity list = follow(from, c_search_resultlist_activity.class);
    until(() -> list.adapter != null);
    return list;
  }

  static String titles(c_search_resultlist_activity list)
  {
    // Joins the titles in list order with commas, so an empty list gives "".
    StringBuilder text = new StringBuilder();
    for (TravelPlan plan : list.resultList)
      text.append(text.length() == 0 ? "" : ",").append(plan.title);
    return text.toString();
  }

  private static String name(MyGridView grid, int position)
  {
    return ((TextView) grid.getChildAt(position).findViewById(R.id.name)).getText().toString();
  }

  @Test
  public void j61ShowsThreePagesOfStylesAroundTheShakeCell() throws Exception
  {
    c_search_main_activity tab = openTab();
    assertEquals("商务宴请", name(tab.gridPage1, 0));
    assertEquals(View.VISIBLE, tab.gridPage1.getChildAt(4).findViewById(R.id.shake).getVisibility());
    // Turning the pager to page 1 updates the static currentTab once the looper has run, and the
    // second grid shows the next group, starting with 本帮菜.
    tab.viewPager.setCurrentItem(1);
    idle();
    assertEquals(1, c_search_main_activity.currentTab);
    assertEquals("本帮菜", ((ChannelItem) tab.gridPage2.getAdapter().getItem(0)).name);
  }

  @Test
  public void j61OfflineShowsAToastAndTheReloadButton() throws Exception
  {
    c_search_main_activity tab = openTab();
    // With no active network, checking again shows the offline toast and brings back the reload
    // button instead of loading.
    shadowOf((android.net.ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    tab.checkNetworkAndLoad();
    assertEquals("当前网络无法连接，请稍后再试！", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, tab.reloadButton.getVisibility());
  }

  @Test
  public void j62ACellSearchesItsStyle() throws Exception
  {
    c_search_main_activity tab = openTab();
    // Cell 0 is the style 商务宴请, and the server returns these five restaurants for it, in this
    // order.
    tapItem(tab.gridPage1, 0);
    assertEquals("老正兴菜馆,新天地粤宴,梅陇镇酒家,静安西餐厅,外滩景观餐厅", titles(results(tab)));
  }

  @Test
  public void j63AShakeAnimatesVibratesAndSearches() throws Exception
  {
    c_search_main_activity tab = openTab();
    SensorManager sensors = (SensorManager) tab.getSystemService(Context.SENSOR_SERVICE);
    assertTrue(shadowOf(sensors).hasListener(tab.sensorListener));
    // The first reading sets the baseline, and after 150 ms a jump from (1, 0) to (15, 15) on x
    // and y counts as a shake and records its time.
    shadowOf(sensors).sendSensorEventToListeners(tilt(new float[] {1, 0, 9.8f}));
    Thread.sleep(150);
    shadowOf(sensors).sendSensorEventToListeners(tilt(new float[] {15, 15, 9.8f}));
    long shaken = ((ShakeSensorListener) tab.sensorListener).lastTriggerTime;
    assertTrue(shaken > 0);
    // a second shake within 2 s is ignored
    Thread.sleep(150);
    shadowOf(sensors).sendSensorEventToListeners(tilt(new float[] {-15, -15, 9.8f}));
    assertEquals(shaken, ((ShakeSensorListener) tab.sensorListener).lastTriggerTime);
    // Advancing the looper by 2 s runs the delayed search, which has no style ids; the listener is
    // then unregistered and the device vibrated for 200 ms.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    Intent search = next(tab, c_search_resultlist_activity.class);
    assertEquals("", search.getStringExtra("style_ids"));
    assertFalse(shadowOf(sensors).hasListener(tab.sensorListener));
    assertEquals(200, shadowOf((android.os.Vibrator) tab.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
  }

  @Test
  public void j63ASlowTiltIsNoShake() throws Exception
  {
    c_search_main_activity tab = openTab();
    SensorManager sensors = (SensorManager) tab.getSystemService(Context.SENSOR_SERVICE);
    shadowOf(sensors).sendSensorEventToListeners(tilt(new float[] {1, 0, 9.8f}));
    Thread.sleep(150);
    // A change from (1, 0) to (3, 0) is too small, so lastTriggerTime stays 0.
    shadowOf(sensors).sendSensorEventToListeners(tilt(new float[] {3, 0, 9.8f}));
    assertEquals(0, ((ShakeSensorListener) tab.sensorListener).lastTriggerTime);
  }

  @Test
  public void j64AKeywordSearchesByKeywordAndNoKeywordNearby() throws Exception
  {
    c_search_main_activity tab = openTab();
    // The keyword is entered with spaces around it and still finds the one restaurant that
    // matches.
    tab.searchEdit.setText(" 粤 ");
    tab.findViewById(R.id.search).performClick();
    assertEquals("新天地粤宴", titles(results(tab)));
    tab.searchEdit.setText("");
    tab.findViewById(R.id.search).performClick();
    // An empty keyword gives a nearby search, and ten rows come back instead of none.
    assertEquals(10, results(tab).resultList.size());
  }

  @Test
  public void j65TheFilterNarrowsTheNextSearch() throws Exception
  {
    c_search_main_activity tab = openTab();
    // The top-right button starts the filter for a result, and the filter is built from that same
    // Intent so the result can be sent back with the same request code.
    tab.findViewById(R.id.tabtopright).performClick();
    ShadowActivity.IntentForResult asked = shadowOf(tab).getNextStartedActivityForResult();
    c_search_filter_activity filter = org.robolectric.Robolectric.buildActivity(c_search_filter_activity.class, asked.intent)
        .setup().get();
    // The filter is ready once the area spinner has three entries, area 101 is selected by default
    // and the facility tags have loaded.
    until(() -> filter.areaSpinner.getCount() == 3 && filter.areaId == 101 && filter.serviceFacilities.getChildCount() > 0);
    // Picking the second area switches areaId to 201 asynchronously.
    filter.areaSpinner.setSelection(1);
    until(() -> filter.areaId == 201);
    ((Spinner) filter.findViewById(R.id.from_hour)).setSelection(12);
    ((Spinner) filter.findViewById(R.id.to_hour)).setSelection(13);
    SeekBar seekBar = (SeekBar) filter.findViewById(R.id.seekbar);
    // When dragging stops, the slider snaps 40 to the stop at 46, which the result reports as a
    // distance of 5.
    seekBar.setProgress(40);
    shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    assertEquals(46, seekBar.getProgress());
    // Tapping the 包房 tag selects facility id "3".
    tag(filter.serviceFacilities, "包房").performClick();
    // Confirming finishes the filter with the time range built from the two hour spinners, for
    // example 12 and 13 give "12:00-13:00".
    filter.findViewById(R.id.tabtopright).performClick();
    assertTrue(filter.isFinishing());
    Intent chosen = shadowOf(filter).getResultIntent();
    assertEquals("12:00-13:00", chosen.getStringExtra("time"));
    assertEquals(5, chosen.getIntExtra("distance", -1));
    assertEquals("3", chosen.getStringExtra("service_ids"));
    // the result goes to the tab host for its tab, as the system delivers it (Robolectric's
    // receiveResult knows no embedded tab)
    ReflectionHelpers.callInstanceMethod(android.app.Activity.class, tab.getParent(), "dispatchActivityResult",
        ClassParameter.from(String.class, ReflectionHelpers.getField(tab, "mEmbeddedID")),
        ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(int.class, shadowOf(filter).getResultCode()),
        ClassParameter.from(Intent.class, chosen), ClassParameter.from(android.app.ComponentCaller.class, null),
        ClassParameter.from(String.class, "result"));
    // With the filter applied, the same style cell that gave five restaurants now gives only
    // 梅陇镇酒家.
    tapItem(tab.gridPage1, 0);
    assertEquals("梅陇镇酒家", titles(results(tab)));
    // the conditions are used once
    tapItem(tab.gridPage1, 0);
    assertNull(next(tab, c_search_resultlist_activity.class).getStringExtra("time"));
  }

  @Test
  public void j65AnUntouchedSliderGivesItsFirstStopOfOneKilometre() throws Exception
  {
    start(0);
    // Opened with no extras, the filter is confirmed without the slider being moved.
    c_search_filter_activity filter = FoodTab.open(c_search_filter_activity.class, null);
    filter.findViewById(R.id.tabtopright).performClick();
    assertEquals(1, shadowOf(filter).getResultIntent().getIntExtra("distance", -1));
    // and the 1 km label is the one lit
    assertEquals(android.graphics.Color.parseColor("#FF0066"), filter.distanceOne.getCurrentTextColor());
  }

  @Test
  public void j65AnAreaWithoutDistrictsClearsTheDistrictSpinner() throws Exception
  {
    start(0);
    c_search_filter_activity filter = FoodTab.open(c_search_filter_activity.class, null);
    // Two districts means the default area's districts have loaded.
    until(() -> filter.businessDistrictSpinner.getCount() == 2);
    ((com.bririvan.life.model.BusinessCircleList) com.bririvan.life.config.ApiConfig.cachedItems.get(2)).districts.clear();
    // Robolectric's spinner reports the cleared selection (-1) as a selection; Android reports none
    filter.businessDistrictSpinner.setOnItemSelectedListener(null);
    // Calls the filter's accessor with the district spinner and index 2, the cached area whose
    // districts were just cleared; that shows the toast and leaves the spinner empty.
    c_search_filter_activity.access$400(filter, filter.businessDistrictSpinner, 2);
    assertEquals("抱歉，该区域暂无相关商圈信息", ShadowToast.getTextOfLatestToast());
    assertEquals(0, filter.businessDistrictSpinner.getCount());
  }

  private static android.hardware.SensorEvent tilt(float[] values)
  {
    // Wraps the x, y and z readings in an accelerometer event for the shadow sensor manager to
    // send.
    return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), values).build();
  }

  private static View tag(LinearLayout rows, String text)
  {
    // Searches every row of tags for one whose text equals the given text, and throws an
    // AssertionError if none does, so a missing tag fails the test with its name.
    for (int r = 0; r < rows.getChildCount(); r++)
    {
      LinearLayout row = (LinearLayout) rows.getChildAt(r);
      for (int i = 0; i < row.getChildCount(); i++)
        if (text.equals(((TextView) row.getChildAt(i)).getText().toString()))
          return row.getChildAt(i);
    }
    throw new AssertionError("no tag " + text);
  }
}
