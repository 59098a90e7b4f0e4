/*
 * Makes a ListView report the full height of all its rows, so an enclosing ScrollView does the
 * scrolling; only the height measurement changes.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that takes the height of all its rows, for use inside a ScrollView (which then scrolls it).
 */
public class MyListView extends ListView
{
  public MyListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // AT_MOST with a very large size makes ListView add up every row's height; the shift by two
    // keeps the size within the bits a MeasureSpec leaves next to its mode.
    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }
}
