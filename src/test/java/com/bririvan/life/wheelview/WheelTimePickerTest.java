/*
 * Checks the wheel date and time pickers under Robolectric, each built on a bare LinearLayout:
 * month lengths under the Gregorian leap rules, the day being clipped when a change of year or
 * month shortens the month, and the zero-padded texts. After each setValue the test calls
 * onValueChange itself, giving the old and new values, so the picker's adjustment of the day wheel
 * is driven directly.
 */
package com.bririvan.life.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelTimePickerTest
{
  private static LinearLayout box()
  {
    return new LinearLayout(RuntimeEnvironment.getApplication());
  }

  @Test
  public void monthLengths()
  {
    assertEquals(31, WheelTimePicker.daysInMonth(2023, 1));
    assertEquals(30, WheelTimePicker.daysInMonth(2023, 4));
    // 1900 is divisible by 100 but not by 400, so its February has 28 days; 2000 is divisible by
    // 400 and gets 29.
    assertEquals(28, WheelTimePicker.daysInMonth(1900, 2));
    assertEquals(29, WheelTimePicker.daysInMonth(2000, 2));
    assertEquals(28, WheelTimePicker.daysInMonth(2023, 2));
  }

  @Test
  public void dayWheelFollowsYearAndMonth()
  {
    WheelTimePicker picker = new WheelTimePicker(box());
    picker.initDateWheel();
    // Searches upward from the wheel's lowest year for the first leap year, so the test depends
    // neither on the wheel's range nor on today's date.
    int leap = picker.yearWheel.getMinValue();
    while (!new GregorianCalendar().isLeapYear(leap))
    {
      leap++;
    }
    picker.yearWheel.setValue(leap);
    picker.monthWheel.setValue(2);
    // Reports the month change from 1 to 2 so that the picker sizes the day wheel for February
    // before day 29 is chosen.
    picker.onValueChange(picker.monthWheel, 1, 2);
    picker.dayWheel.setValue(29);
    assertEquals(String.format(Locale.US, "%04d-02-29", leap), picker.getDateText());

    picker.yearWheel.setValue(leap + 1);
    // Going from the leap year to the next year leaves February with 28 days, so the chosen 29
    // must come back as 28.
    picker.onValueChange(picker.yearWheel, leap, leap + 1);
    assertEquals(String.format(Locale.US, "%04d-02-28", leap + 1), picker.getDateText());

    picker.monthWheel.setValue(3);
    picker.onValueChange(picker.monthWheel, 2, 3);
    // Day 31 in March, then a move to April, which has only 30 days: the day must be clipped to
    // 30.
    picker.dayWheel.setValue(31);
    picker.monthWheel.setValue(4);
    picker.onValueChange(picker.monthWheel, 3, 4);
    assertEquals(String.format(Locale.US, "%04d-04-30", leap + 1), picker.getDateText());
  }

  @Test
  public void textsPadToTheParsedPattern()
  {
    WheelTimePicker time = new WheelTimePicker(box());
    time.initTimeWheel();
    time.hourWheel.setValue(7);
    time.minuteWheel.setValue(5);
    // Hour 7 and minute 5 are each padded to two digits.
    assertEquals("07:05", time.getTimeText());

    WheelDatePicker date = new WheelDatePicker(box());
    date.initDatePicker();
    // A fresh date picker starts on today's date, shown as yyyy-MM-dd.
    assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
        date.getDateString());
  }
}
