/*
 * Grows the footer's bottom margin as the finger pushes up while the footer row is in view, and
 * marks the footer ready past PULL_LOAD_MORE_DELTA. On release it either starts loading or just
 * drops the margin to zero. pullLoadEnabled and loading gate both the tap and the pull into
 * startLoadMore, which sets loading and calls the listener; the no-argument a() and a(true) clear
 * loading again.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * List with a load-more footer (XListViewFooter). With pull-load on, a tap on the footer or a pull
 * up past PULL_LOAD_MORE_DELTA at the last row loads more: the footer shows its progress and the
 * listener's onRefresh runs once until a() stops it.
 */
public class XListView extends ListView
{
  /** Footer states of XListViewFooter.setState. */
  static final int STATE_NORMAL = 0;
  static final int STATE_READY = 1;
  static final int STATE_LOADING = 2;
  /** Footer margin, in pixels, past which a released pull loads more. */
  static final int PULL_LOAD_MORE_DELTA = 50;
  /** Finger travel per pixel of footer margin. */
  static final float OFFSET_RADIO = 1.8f;

  /**
   * Added once as a non-selectable footer and never removed; a(boolean) only shows or hides its
   * content.
   */
  final XListViewFooter footerView;
  boolean pullLoadEnabled;
  /**
   * True from startLoadMore until a() or a(true); while it is set, pulls and taps start nothing.
   */
  boolean loading;
  private OnRefreshListener listener;
  /**
   * -1 between gestures; each move is measured from the previous event's raw Y.
   */
  private float lastY = -1;

  public XListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    footerView = new XListViewFooter(context);
    // Stays hidden until a(true) enables loading.
    footerView.hideContent();
    // Not selectable: a tap on the footer reaches its own click listener, never onItemClick.
    addFooterView(footerView, null, false);
  }

  /** Stops loading more: the footer goes back to its normal hint. */
  public void a()
  {
    // Does nothing when no load is running, so an extra call leaves the footer alone.
    if (loading)
    {
      loading = false;
      footerView.setState(STATE_NORMAL);
    }
  }

  /** Sets the footer's hint text. */
  public void a(String hintText)
  {
    footerView.setHintText(hintText);
  }

  /** Turns loading more on or off, showing or hiding the footer. */
  public void a(boolean enabled)
  {
    pullLoadEnabled = enabled;
    if (enabled)
    {
      // Enabling clears loading, so a load still marked as running no longer blocks the next pull
      // or tap.
      loading = false;
      footerView.showContent();
      footerView.setState(STATE_NORMAL);
      footerView.setOnClickListener(new LoadMoreClickListener(this));
    }
    else
    {
      footerView.hideContent();
      footerView.setOnClickListener(null);
    }
  }

  public void a(OnRefreshListener refreshListener)
  {
    listener = refreshListener;
  }

  final void startLoadMore()
  {
    // Both the tap and the pull come through here, so neither can start a second load or a load
    // while disabled.
    if (!pullLoadEnabled || loading)
    {
      return;
    }
    loading = true;
    footerView.setState(STATE_LOADING);
    if (listener != null)
    {
      listener.onRefresh();
    }
  }

  private boolean atLastRow()
  {
    // getAdapter gives the adapter ListView wraps around the footer, whose count includes the
    // footer row, so this holds once the footer is on screen.
    return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:
      lastY = event.getRawY();
      break;
    case MotionEvent.ACTION_MOVE:
      // Raw screen Y, so the change in margin does not move the reference point.
      float deltaY = event.getRawY() - lastY;
      lastY = event.getRawY();
      // A pull starts only on an upward move (deltaY < 0); once a margin is out, downward moves
      // also count and shrink it.
      if (pullLoadEnabled && !loading && atLastRow()
          && (footerView.getBottomMargin() > 0 || deltaY < 0))
      {
        // 18 px of upward travel adds 10 px of margin, and 18 px back down removes it; the stored
        // margin is clamped at zero.
        int margin = footerView.getBottomMargin() + (int) (-deltaY / OFFSET_RADIO);
        footerView.setBottomMargin(Math.max(margin, 0));
        // Uses the unclamped margin: READY past 50 px, otherwise NORMAL.
        footerView.setState(margin > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      lastY = -1;
      // On release with a margin out, a margin over 50 px starts loading, and the margin returns
      // to zero either way without animation.
      if (footerView.getBottomMargin() > 0)
      {
        if (pullLoadEnabled && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA)
        {
          startLoadMore();
        }
        footerView.setBottomMargin(0);
      }
      break;
    default:
      break;
    }
    // Every event still reaches ListView, so the list scrolls normally underneath the pull.
    return super.onTouchEvent(event);
  }
}
