/*
 * Snaps the search filter seek bar to a fixed stop when the user lets go, then hands the snapped
 * value to the activity. Progress changes and touch starts do nothing.
 */
package com.bririvan.life.activity;

import android.widget.SeekBar;

/** 拖动结束后把进度吸附到固定刻度
 * <p>Title: SearchFilterSeekBarListener</p>
 */
final class SearchFilterSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final c_search_filter_activity activity;

  SearchFilterSeekBarListener(c_search_filter_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
    int i = seekBar.getProgress();
    // The ranges map as follows: 0–9 to 0, 10–34 to 20, 35–64 to 46, 65–79 to 75, and 80 or more
    // to 100. For example, 40 passes the first three tests, fails the 35–49 test and becomes 46.
    if ((i < 0) || (i >= 10))
      if ((i < 10) || (i >= 20))
        if ((i < 20) || (i >= 35))
          if ((i < 35) || (i >= 50))
            if ((i < 50) || (i >= 65))
              if ((i < 65) || (i >= 80))
                seekBar.setProgress(100);
              else
                seekBar.setProgress(75);
            else
              seekBar.setProgress(46);
          else
            seekBar.setProgress(46);
        else
          seekBar.setProgress(20);
      else
        seekBar.setProgress(20);
    else
      seekBar.setProgress(0);
    // The progress is read back after setProgress, so the activity receives the snapped stop
    // instead of the raw drag value.
    c_search_filter_activity.access$200(this.activity, seekBar.getProgress());
  }
}
