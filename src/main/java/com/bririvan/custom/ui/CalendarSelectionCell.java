/*
 * A calendar cell drawn in a colour chosen by the caller, which also records the CalendarView that
 * owns it.
 */
package com.bririvan.custom.ui;

import android.graphics.Rect;

final class CalendarSelectionCell extends CalendarCell {
	final CalendarView owner;

	public CalendarSelectionCell(CalendarView calendar, int value, Rect bounds, float ts, int month, int color) {
		super(value, bounds, ts, month, color);
		owner = calendar;
	}
}
