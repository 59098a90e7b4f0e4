/*
 * A vertical pager that stacks its children top to bottom, each measured to this layout's exact
 * size, and scrolls between them one height at a time. onInterceptTouchEvent takes a gesture once
 * it moves past the touch slop, or at once if a snap animation is still running. onTouchEvent then
 * drags the content with the finger. On release it picks a target page from fling speed or the
 * nearest half-page, tells pageChangeListener, and starts a Scroller animation that computeScroll
 * advances frame by frame. currentScreen is shared by touch handling and layout, and every layout
 * pass re-aligns the scroll to it.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {

	private Scroller scroller;
	private int defaultScreen = 0;
	/**
	 * This is the page index; onLayout clamps it and scrolls to currentScreen × height.
	 */
	private int currentScreen;
	private int touchMode = 0;
	private float lastTouchY;
	private int touchState = 0; // when finger on screen
	private int touchSlop; // minimum distance before a move counts as scrolling
	private VelocityTracker velocityTracker;// speed change of moving;
	private OnIndexChangedListener pageChangeListener;
	private MarkerInterface pageListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		this.pageChangeListener = new ScrollLayoutListener(this);
	}

	private void snapToScreen(int whichScreen) {
		// The target is clamped to valid pages: with 3 children, 5 becomes 2 and -1 becomes 0.
		// With no children the result is also 0.
		int newScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

		// If the scroll is already aligned, no animation starts and currentScreen is left
		// unchanged.
		if (getScrollY() != (newScreen * getHeight())) {
			int delta = newScreen * getHeight() - getScrollY();
			// The duration is 2 ms per pixel, so a 300 px snap takes 600 ms.
			scroller.startScroll(0, getScrollY(), 0, delta,
					Math.abs(delta) * 2);
			currentScreen = newScreen;
			// The invalidate leads to computeScroll, which runs the animation.
			invalidate();
		}
	}

	public final int getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * Only the stored index changes; the view moves on the next onLayout, which clamps the index
	 * and scrolls to it.
	 */
	public final void setCurrentScreen(int i) {
		this.currentScreen = i;
	}

	public final void setPageChangeListener(
			OnIndexChangedListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	public void computeScroll() {
		// While the animation runs, each frame moves to the scroller's position and posts another
		// invalidate; it stops once computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = true;
		int action = ev.getAction();
		// Once touchState is 1, every later MOVE is taken without rechecking the slop.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (this.touchState != 0)) {
			return true;
		}
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			// A DOWN during an unfinished snap intercepts straight away, so the finger catches the
			// moving page instead of a child.
			if (scroller.isFinished()) {
				touchState = 0;
			} else {
				touchState = 1;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// The distance is measured from the DOWN position. With a slop of 16, a 20 px move
			// switches to scrolling.
			int yDiff = (int)Math.abs(lastTouchY - y);
			if (yDiff > touchSlop) {
				touchState = 1;
			}
			break;
		}

		// Returning false leaves the events to the children.
		if (this.touchState == 0) {
			flag = false;
		}
		return flag;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int offsetY = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// GONE children take no space. Visible pages are stacked at offsets equal to the
			// running sum of their measured heights.
			if (child.getVisibility() != View.GONE) {
				int pageHeight = child.getMeasuredHeight();
				child.layout(0, offsetY, child.getMeasuredWidth(), offsetY
						+ pageHeight);
				offsetY += pageHeight;
			}
		}
		// With screen 2 and height 800, the scroll is set to 1600.
		currentScreen = Math.max(0, Math
				.min(currentScreen, getChildCount() - 1));
		scrollTo(0, currentScreen * getHeight());
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// Both dimensions must be exact, so wrap_content here throws.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			// Every child gets this view's own specs, so each page's height equals getHeight(),
			// which the scroll math relies on.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		scrollTo(currentScreen * height, 0);
	}

	public boolean onTouchEvent(MotionEvent event) {

		// The tracker is obtained lazily and released after ACTION_UP.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		int action = event.getAction();
		float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up gives a positive delta and increases scrollY: from last 500 to
			// 480 scrolls by +20.
			int deltaY = (int) (lastTouchY - y);
			lastTouchY = y;
			scrollBy(0, deltaY);
			break;
		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = this.velocityTracker;
			// A unit of 1000 gives pixels per second. A positive velocity means the finger moved
			// down, toward the previous page, and the threshold is 600 px/s.
			velocityTracker.computeCurrentVelocity(1000); // pixels per second
			int velocityY = (int) velocityTracker.getYVelocity();
			if (velocityY > 600 && currentScreen > 0) {
				// Fling enough to move to the previous screen
				if (this.pageChangeListener != null) {
					// In the fling branches the listener hears the target index before the snap
					// starts.
					this.pageChangeListener
							.onIndexChanged(this.currentScreen - 1);
				}
				if (this.pageListener != null){
				}
				snapToScreen(currentScreen - 1);

			} else if (velocityY < -600
					&& currentScreen < getChildCount() - 1) {
				// Fling enough to move to the next screen
				if (this.pageChangeListener != null) {
					this.pageChangeListener
							.onIndexChanged(this.currentScreen + 1);
				}
				if (this.pageListener != null){
				}
				snapToScreen(currentScreen + 1);

			} else {
				// The nearest page is chosen by rounding: with height 800, scrollY 1000 gives
				// (1000+400)/800 = 1, and scrollY 1300 gives 2.
				int whichScreen = (getScrollY() + (getHeight() / 2))
						/ getHeight();

				snapToScreen(whichScreen);
				if (this.pageChangeListener != null) {
					this.pageChangeListener.onIndexChanged(this.currentScreen);
				}
				if (this.pageListener != null){
				}
			}

			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			touchState = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = 0;
			break;
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

}
