/*
 * Drives RefrushListView's pull-to-refresh with raw touch events and checks its state, header gap
 * and listener calls. The main looper is idled after each release so the posted close or settle
 * animation finishes before the asserts.
 */
package com.bririvan.custom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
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
public class RefrushListViewTest
{
  private RefrushListView list;
  private int refreshes;

  @Before
  public void setUp()
  {
    Application context = RuntimeEnvironment.getApplication();
    list = new RefrushListView(context, null);
    list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
        new String[] {"a", "b"}));
    list.setRefreshListener(new RefreshListener()
    {
      public void onRefresh(RefrushListView listView)
      {
        refreshes++;
      }
    });
    // The list is measured and laid out at 480 x 800 before any touch, as an attached list would
    // be.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
  }

  private void touch(int action, float y)
  {
    MotionEvent event = MotionEvent.obtain(0, 0, action, 100, y, 0);
    list.onTouchEvent(event);
    // Each event is recycled once it has been dispatched, so the list must not keep it.
    event.recycle();
  }

  /** Pulls the gap open to the given height, without releasing. */
  private void pull(int gap)
  {
    touch(MotionEvent.ACTION_DOWN, 100);
    // The finger moves gap * RATIO px; the asserts expect the view to divide by RATIO, so the
    // padding equals gap.
    touch(MotionEvent.ACTION_MOVE, 100 + gap * RefrushListView.RATIO);
  }

  @Test
  public void shortPullClosesWithoutRefresh()
  {
    // Half the refresh offset stays below the threshold, so the release closes the gap.
    int gap = list.refreshOffset / 2;
    pull(gap);
    assertEquals(RefrushListView.PULL_TO_REFRESH, list.state);
    assertEquals(gap, list.getPaddingTop());
    touch(MotionEvent.ACTION_UP, 100 + gap * RefrushListView.RATIO);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(RefrushListView.DONE, list.state);
    // offset may stop at 1 px rather than 0 once the animation ends.
    assertTrue(list.offset <= 1);
    assertEquals(0, refreshes);
  }

  @Test
  public void longPullRefreshesOnceUntilComplete()
  {
    // 20 px past the offset arms the refresh before the finger is released.
    int gap = list.refreshOffset + 20;
    pull(gap);
    assertEquals(RefrushListView.RELEASE_TO_REFRESH, list.state);
    touch(MotionEvent.ACTION_UP, 100 + gap * RefrushListView.RATIO);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(RefrushListView.REFRESHING, list.state);
    assertEquals(1, refreshes);
    // The gap settles at the refresh height while the refresh runs.
    assertTrue(list.offset >= list.refreshOffset && list.offset <= list.refreshOffset + 1);

    // A second pull while the refresh runs must not call the listener again.
    pull(gap);
    touch(MotionEvent.ACTION_UP, 100 + gap * RefrushListView.RATIO);
    assertEquals(1, refreshes);

    // Ending the refresh lets the gap close back to at most 1 px.
    list.onRefreshComplete();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(RefrushListView.DONE, list.state);
    assertTrue(list.offset <= 1);
  }
}
