/*
 * Checks how CalendarView lays out a month on a 700-px-wide screen and how touches map to days.
 */
package com.bririvan.custom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.bririvan.life.config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarViewTest
{
  private int tapped;

  /**
   * Down and up are sent with no time between them; downY and upY differ when a drag is tested.
   */
  private static void tap(CalendarView view, int x, int downY, int upY)
  {
    view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, downY, 0));
    view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, upY, 0));
  }

  @Test
  public void monthGridAndTaps()
  {
    // 700 px wide: cells of 100 x 87.
    ApiConfig.screenWidth = 700;
    CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), null);
    // February 2024 (month 1) starts on a Thursday; the 10th is a Saturday in the second row.
    view.setDate(2024, 1, 10);
    assertEquals(2024, view.getYear());
    assertEquals(1, view.getMonth());
    assertEquals(10, view.getSelectedDay());
    // The 10th sits at index 13: Saturday is column 6 (x 600 to 700) and row 1 spans y 87 to 174,
    // so weeks start on Sunday.
    assertEquals(new Rect(600, 87, 700, 174), view.highlight.getBounds());

    view.setOnDaySelectListener(new OnCellClickListener()
    {
      public void onCellClick(CalendarCell cell)
      {
        tapped = cell.getValue();
      }
    });
    // Leap day: fifth row, Thursday column.
    tap(view, 450, 391, 391);
    assertEquals(29, tapped);
    assertEquals(29, view.getSelectedDay());
    // A drag longer than a cell's height selects nothing.
    tap(view, 50, 100, 300);
    assertEquals(29, view.getSelectedDay());
    // The first row starts with the last days of January.
    tap(view, 50, 40, 40);
    assertEquals(28, tapped);
  }
}
