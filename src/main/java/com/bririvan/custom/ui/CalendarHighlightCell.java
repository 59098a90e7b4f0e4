/*
 * A calendar cell with a fixed teal colour that also keeps a reference to the CalendarView it
 * belongs to.
 */
package com.bririvan.custom.ui;

import android.graphics.Color;
import android.graphics.Rect;

final class CalendarHighlightCell extends CalendarCell {
	final CalendarView owner;

	public CalendarHighlightCell(final CalendarView calendar, final int value, final Rect bounds, final float ts, int month) {
		super(value, bounds, ts, month, Color.rgb(2, 146, 156));
		owner = calendar;
	}
}
