/*
 * Builds NumberPicker wheels in the given container, which must be a ViewGroup, and formats their
 * values as text. Call initDateWheel before getDateText and initTimeWheel before getTimeText; each
 * init adds new wheels, so calling it twice adds a second set. Only year and month changes are
 * listened to, and they reset the day wheel's range.
 */
package com.bririvan.life.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Wheels added to the container view it is given: initDateWheel adds year, month and day wheels,
 * initTimeWheel hour and minute wheels, each starting at the current time. The day wheel follows
 * the picked year and month (28 to 31 days), so every picked date exists.
 */
public class WheelTimePicker implements NumberPicker.OnValueChangeListener, NumberPicker.Formatter
{
  /** Years offered before and after the current one. */
  static final int YEAR_SPAN = 10;

  private final ViewGroup container;
  NumberPicker yearWheel;
  NumberPicker monthWheel;
  NumberPicker dayWheel;
  NumberPicker hourWheel;
  NumberPicker minuteWheel;

  public WheelTimePicker(View view)
  {
    container = (ViewGroup) view;
  }

  static int daysInMonth(int year, int month)
  {
    // Months are 1-based here and 0-based in Calendar: month 2 of a leap year gives 29, month 4
    // gives 30.
    return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  public final void initDateWheel()
  {
    Calendar now = Calendar.getInstance();
    int year = now.get(Calendar.YEAR);
    // +1 turns Calendar's 0-based month into the 1-12 shown on the wheel.
    int month = now.get(Calendar.MONTH) + 1;
    yearWheel = addWheel(year - YEAR_SPAN, year + YEAR_SPAN, year);
    monthWheel = addWheel(1, 12, month);
    dayWheel = addWheel(1, daysInMonth(year, month), now.get(Calendar.DAY_OF_MONTH));
    yearWheel.setOnValueChangedListener(this);
    monthWheel.setOnValueChangedListener(this);
  }

  public final void initTimeWheel()
  {
    Calendar now = Calendar.getInstance();
    hourWheel = addWheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
    minuteWheel = addWheel(0, 59, now.get(Calendar.MINUTE));
  }

  /** Year or month moved: the day wheel ends on that month's last day, the day kept within it. */
  @Override
  public final void onValueChange(NumberPicker picker, int oldValue, int newValue)
  {
    // NumberPicker lowers a value above the new maximum: day 31 with the month moved to 4 becomes
    // 30.
    dayWheel.setMaxValue(daysInMonth(yearWheel.getValue(), monthWheel.getValue()));
  }

  /** Wheel labels: two digits at least. */
  @Override
  public final String format(int value)
  {
    // Locale.US keeps ASCII digits; 5 shows as "05", and four-digit years are unchanged.
    return String.format(Locale.US, "%02d", value);
  }

  /** The picked date as yyyy-MM-dd. */
  public final String getDateText()
  {
    return String.format(Locale.US, "%04d-%02d-%02d", yearWheel.getValue(),
        monthWheel.getValue(), dayWheel.getValue());
  }

  /** The picked time as HH:mm. */
  public final String getTimeText()
  {
    return String.format(Locale.US, "%02d:%02d", hourWheel.getValue(), minuteWheel.getValue());
  }

  private NumberPicker addWheel(int min, int max, int value)
  {
    NumberPicker wheel = new NumberPicker(container.getContext());
    wheel.setMinValue(min);
    wheel.setMaxValue(max);
    wheel.setValue(value);
    wheel.setFormatter(this);
    // Keeps focus off the picker's text field, so values change by scrolling rather than typing.
    wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    container.addView(wheel);
    return wheel;
  }
}
