/*
 * A LinearLayout that runs every touch through one GestureDetector shared by all instances. When a
 * finger lifts with pendingSelect set, it reports this layout's currentItem to the shared
 * OnCalendarScrollListener as added or removed, depending on mainActivity01.drawerState. The
 * listener, the detector and the touch flags are static, so all instances share one gesture state
 * and the last setSwipeListener call wins.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.bririvan.life.activity.mainActivity01;

public class JourneyLinearLayout extends LinearLayout {
  static OnCalendarScrollListener swipeListener;
  public static int dragMode;
  private static boolean touchHandled;
  static boolean touchIdle= true;
  static boolean pendingSelect = false;
  private static GestureDetector gestureDetector = new GestureDetector(new JourneyGestureListener());
  private OnDataMarker currentItem;

  public JourneyLinearLayout(Context context) {
    super(context);
  }

  public JourneyLinearLayout(Context context, AttributeSet attributes) {
    super(context, attributes);
  }

  public static void setSwipeListener(OnCalendarScrollListener paramSwipeListener) {
    swipeListener = paramSwipeListener;
  }

  public final void setCurrentItem(OnDataMarker state) {
    this.currentItem = state;
  }

  static {
    // Long press is switched off once on the shared detector, so holding a finger never triggers
    // onLongPress.
    gestureDetector.setIsLongpressEnabled(false);
  }
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    setClickable(true);
    touchHandled = gestureDetector.onTouchEvent(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // drawerState 1 reports an add and 0 a remove, and either clears pendingSelect; any other
      // state leaves it set for a later lift. swipeListener must be set by then, or this throws
      // NullPointerException.
      if (mainActivity01.drawerState == 1 && pendingSelect) {
        swipeListener.onItemAdded(currentItem);
        pendingSelect = false;
      } else {
        if (mainActivity01.drawerState == 0 && pendingSelect) {
          swipeListener.onItemRemoved(currentItem);
          pendingSelect = false;
        }
      }
    }
    return super.dispatchTouchEvent(event);
  }
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    super.onInterceptTouchEvent(event);
    // Returns what the detector made of the last event, so once the detector consumes one, this
    // layout takes the gesture away from its children.
    return touchHandled;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    touchIdle = false;
    return super.onTouchEvent(event);
  }
}
