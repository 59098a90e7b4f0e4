/*
 * Adds no wheels of its own: initDatePicker must run before getDateString, which reads the year,
 * month and day wheels.
 */
package com.bririvan.life.wheelview;

import android.view.View;

/**
 * Date-only picker: the year, month and day wheels of WheelTimePicker.
 */
public final class WheelDatePicker extends WheelTimePicker
{
  public WheelDatePicker(View view)
  {
    super(view);
  }

  public void initDatePicker()
  {
    initDateWheel();
  }

  /** The picked date as yyyy-MM-dd. */
  public String getDateString()
  {
    return getDateText();
  }
}
