/*
 * Turns a downward drag at the top of the list into padding above the rows, tracked through state
 * and offset. While the finger moves, onTouchEvent sets the gap directly through access$200. On
 * release it either sends scrollHandler a settle message and calls the listener, or sends a close
 * message; onRefreshComplete sends that same close message later. dispatchDraw paints the hint for
 * the current state inside the gap.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Pull-to-refresh list. Pulling down at the top opens a gap above the rows (the list's own top
 * padding, so item positions stay those of the adapter) with a hint drawn in it. Released past
 * refreshOffset, the gap rests at refreshOffset and the listener runs until onRefreshComplete;
 * released earlier, it closes. RefreshHandler animates both moves through scrollHandler.
 */
public class RefrushListView extends ListView
{
  /**
   * While pulling, the state moves between DONE, PULL_TO_REFRESH and RELEASE_TO_REFRESH. Release
   * turns it into REFRESHING or DONE, and onRefreshComplete returns it to DONE.
   */
  static final int DONE = 0;
  static final int PULL_TO_REFRESH = 1;
  static final int RELEASE_TO_REFRESH = 2;
  static final int REFRESHING = 3;
  /** Finger travel per pixel of gap. */
  static final int RATIO = 2;

  /** Gap height that triggers a refresh, and where the gap rests while refreshing. */
  int refreshOffset;
  Handler scrollHandler;
  int state = DONE;
  /**
   * Current gap height in pixels; only access$200 writes it.
   */
  int offset;
  /**
   * The layout's own top padding, read before any gap exists, so every gap is added to it and
   * never to a padding that already holds a gap.
   */
  private final int basePaddingTop;
  private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private RefreshListener refreshListener;
  /**
   * True while this gesture may pull the gap; cleared on up or cancel.
   */
  private boolean tracking;
  /**
   * Set once the list has been sent its cancel in this gesture, so it gets only one.
   */
  private boolean listCancelled;
  /**
   * Y where tracking began; the pull is measured from here.
   */
  private float startY;

  public RefrushListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    // 50 dp: at density 2 that is a 100 px gap, reached after 200 px of finger travel given RATIO.
    refreshOffset = (int) (50 * density);
    basePaddingTop = getPaddingTop();
    scrollHandler = new RefreshHandler(this);
    hintPaint.setColor(Color.GRAY);
    hintPaint.setTextSize(14 * density);
    hintPaint.setTextAlign(Paint.Align.CENTER);
  }

  /** Sets the height of the gap above the rows. */
  static void access$200(RefrushListView listView, int offset)
  {
    listView.offset = offset;
    // A negative value is kept in offset but adds no padding, so the rows never sit above the
    // layout's own padding.
    listView.setPadding(listView.getPaddingLeft(), listView.basePaddingTop + Math.max(offset, 0),
        listView.getPaddingRight(), listView.getPaddingBottom());
  }

  public void setRefreshListener(RefreshListener listener)
  {
    refreshListener = listener;
  }

  /** Closes the gap after a refresh. */
  public void onRefreshComplete()
  {
    state = DONE;
    // Message 1 carries the current gap as arg1, the same message an early release sends, so the
    // close starts from wherever the gap is.
    scrollHandler.sendMessage(scrollHandler.obtainMessage(1, offset, 0));
  }

  private boolean atTop()
  {
    // getPaddingTop already includes any open gap, so the list still counts as at the top while
    // pulled; an empty list always counts as at the top.
    return getFirstVisiblePosition() == 0
        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:
      // No pull starts during a refresh or while the list is scrolled down; the down event still
      // reaches the list below.
      tracking = state != REFRESHING && atTop();
      listCancelled = false;
      startY = event.getY();
      break;
    case MotionEvent.ACTION_MOVE:
      // A gesture that began scrolled down can start pulling once the list reaches the top. startY
      // is reset here so the gap grows from zero instead of jumping by the distance already
      // scrolled.
      if (!tracking && state != REFRESHING && atTop())
      {
        tracking = true;
        startY = event.getY();
      }
      if (tracking)
      {
        // Integer division of the travel: 30 px down gives a 15 px gap, while moving up gives zero
        // or less.
        int pulled = (int) ((event.getY() - startY) / RATIO);
        if (pulled > 0)
        {
          if (!listCancelled)
          {
            // The list saw the down event: cancel its press and scroll before the pull takes over.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            listCancelled = true;
          }
          // With refreshOffset at 100 px, a 99 px gap stays PULL_TO_REFRESH and 100 switches to
          // RELEASE_TO_REFRESH; the state follows the finger both ways.
          state = pulled >= refreshOffset ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
          access$200(this, pulled);
          invalidate();
          // The move is consumed so the list does not scroll while the gap follows the finger.
          return true;
        }
        // Back at or above the start point, the gap closes at once without animation and the move
        // falls through to the list.
        if (state != DONE)
        {
          state = DONE;
          access$200(this, 0);
        }
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      tracking = false;
      // During REFRESHING neither branch matches, so the release goes to the list.
      if (state == RELEASE_TO_REFRESH)
      {
        state = REFRESHING;
        // Message 0 carries the released gap height; the listener then runs synchronously on this
        // thread.
        scrollHandler.sendMessage(scrollHandler.obtainMessage(0, offset, 0));
        if (refreshListener != null)
        {
          refreshListener.onRefresh(this);
        }
        // Returning true keeps the release from the list, so no row gets clicked.
        return true;
      }
      if (state == PULL_TO_REFRESH)
      {
        state = DONE;
        scrollHandler.sendMessage(scrollHandler.obtainMessage(1, offset, 0));
        return true;
      }
      break;
    default:
      break;
    }
    return super.onTouchEvent(event);
  }

  @Override
  protected void dispatchDraw(Canvas canvas)
  {
    super.dispatchDraw(canvas);
    // The hint appears only once the gap is taller than the text size, which is 28 px at density
    // 2.
    if (offset > hintPaint.getTextSize())
    {
      String hint;
      if (state == REFRESHING)
      {
        hint = "正在刷新...";
      }
      else if (state == RELEASE_TO_REFRESH)
      {
        hint = "松开刷新";
      }
      else
      {
        hint = "下拉刷新";
      }
      // The baseline sits half a text size below the gap's middle: a 100 px gap with 28 px text
      // puts it 64 px below basePaddingTop.
      canvas.drawText(hint, getWidth() / 2f,
          basePaddingTop + (offset + hintPaint.getTextSize()) / 2f, hintPaint);
    }
  }
}
