/*
 * Checks XListView's load-more footer: taps and pull-ups are compared against the loads count, the
 * footer's loading flag and its bottom margin.
 */
package com.bririvan.custom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest
{
  private XListView list;
  /**
   * Counts onRefresh calls of the listener set in setUp.
   */
  private int loads;

  @Before
  public void setUp()
  {
    Application context = RuntimeEnvironment.getApplication();
    list = new XListView(context, null);
    list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
        new String[] {"a", "b"}));
    list.a(new OnRefreshListener()
    {
      public void onRefresh()
      {
        loads++;
      }
    });
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
  }

  private void touch(int action, float y)
  {
    MotionEvent event = MotionEvent.obtain(0, 0, action, 100, y, 0);
    list.onTouchEvent(event);
    event.recycle();
  }

  @Test
  public void footerTapLoadsOnceUntilStopped()
  {
    // A tap made before list.a(true) loads nothing.
    list.footerView.performClick();
    assertEquals(0, loads);

    list.a(true);
    // After list.a(true), two taps give a single load, and loading stays true.
    list.footerView.performClick();
    list.footerView.performClick();
    assertEquals(1, loads);
    assertTrue(list.loading);

    // After list.a() and list.a("end"), loading is false and a tap loads again.
    list.a();
    list.a("end");
    assertFalse(list.loading);
    list.footerView.performClick();
    assertEquals(2, loads);

    // After list.a() and list.a(false), even startLoadMore adds no load.
    list.a();
    list.a(false);
    list.startLoadMore();
    assertEquals(2, loads);
  }

  @Test
  public void pullUpPastTheDeltaLoads()
  {
    list.a(true);
    touch(MotionEvent.ACTION_DOWN, 500);
    // A 20 px pull-up stays under the delta: there is no load, and the margin returns to 0 on
    // release.
    touch(MotionEvent.ACTION_MOVE, 480);
    touch(MotionEvent.ACTION_UP, 480);
    assertEquals(0, loads);
    assertEquals(0, list.footerView.getBottomMargin());

    touch(MotionEvent.ACTION_DOWN, 500);
    // A 200 px pull-up pushes the margin past PULL_LOAD_MORE_DELTA; the release then loads once
    // and sets the margin back to 0.
    touch(MotionEvent.ACTION_MOVE, 300);
    assertTrue(list.footerView.getBottomMargin() > XListView.PULL_LOAD_MORE_DELTA);
    touch(MotionEvent.ACTION_UP, 300);
    assertEquals(1, loads);
    assertEquals(0, list.footerView.getBottomMargin());
  }
}
