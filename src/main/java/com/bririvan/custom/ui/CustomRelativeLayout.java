/*
 * A RelativeLayout that keeps one OnStateMarker, set through setSizeChangedListener, in
 * sizeListener. Its onLayout, onMeasure and onSizeChanged overrides each pass their arguments
 * straight to RelativeLayout, so children are measured and placed exactly as in the parent class.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {
  private OnStateMarker sizeListener;

  public CustomRelativeLayout(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }

  public final void setSizeChangedListener(OnStateMarker paramOnPageChangedListener) {
    // A later call replaces the listener stored earlier.
    this.sizeListener = paramOnPageChangedListener;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2) {
    super.onMeasure(paramInt1, paramInt2);
  }

  @Override
  protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
    super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
    if (this.sizeListener != null) {
      OnStateMarker changedSizeListener = this.sizeListener;
    }
  }

}
