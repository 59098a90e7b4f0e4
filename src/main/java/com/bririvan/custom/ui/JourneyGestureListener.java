package com.bririvan.custom.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class JourneyGestureListener extends GestureDetector.SimpleOnGestureListener {

	@Override
	public final boolean onDown(MotionEvent e) {
		// A new touch is idle until it reaches a layout's own onTouchEvent. The flag is static, so
		// every JourneyLinearLayout sees it.
		JourneyLinearLayout.touchIdle = true;
		return super.onDown(e);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// When not idle, report the drag. e2 to the right of e1 means a rightward drag, mode 2.
		if (!JourneyLinearLayout.touchIdle) {
			// 2：向右拖动，1：向左拖动
			if (e2.getX() > e1.getX())
				JourneyLinearLayout.dragMode = 2;
			else
				JourneyLinearLayout.dragMode = 1;
			JourneyLinearLayout.pendingSelect = true;
			JourneyLinearLayout.swipeListener.onScroll(distanceX);
		} else {
			JourneyLinearLayout.pendingSelect = false;
		}
		// Mostly vertical moves return false so they are not consumed here.
		if (Math.abs(distanceY) > Math.abs(distanceX))
			return false;
		return true;
	}
}
