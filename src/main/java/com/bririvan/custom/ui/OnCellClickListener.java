/*
 * Callback that receives the CalendarCell the user tapped.
 */
package com.bririvan.custom.ui;

public interface OnCellClickListener {
	public void onCellClick(final CalendarCell cell);
}
