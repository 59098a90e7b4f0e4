/*
 * A mutable pair of a cell index and a span, tied to its owning CalendarView; the two-argument
 * constructor sets span to -1.
 */
package com.bririvan.custom.ui;

final class CalendarPosition {
	public int index;
	public int span;
	final CalendarView owner;

	public CalendarPosition(final CalendarView owner, final int index) {
		this(owner, index, -1);
	}

	public CalendarPosition(final CalendarView owner, final int index, final int span) {
		this.owner = owner;
		this.index = index;
		this.span = span;
	}
}
