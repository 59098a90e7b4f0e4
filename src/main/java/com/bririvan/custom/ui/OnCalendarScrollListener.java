/*
 * Callback for a calendar's scroll amount and for marker items being added or removed.
 */
package com.bririvan.custom.ui;

public interface OnCalendarScrollListener {
	public void onScroll(float amount);

	public void onItemAdded(OnDataMarker item);

	public void onItemRemoved(OnDataMarker item);
}
