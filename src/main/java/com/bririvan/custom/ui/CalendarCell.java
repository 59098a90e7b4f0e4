/*
 * A single day cell of a calendar grid: it keeps the day number, its zero-based month and its
 * rectangle, and paints the number centred in that rectangle. The constructor measures the text
 * once, so draw only has to offset from the centre of the bounds. On day 1, draw first writes the
 * English month name, rotated, near the cell's top-left corner in grey at a smaller size. It then
 * restores the cell's own colour and size before drawing the number. contains and getBounds let a
 * caller hit-test touches against cells.
 */
package com.bririvan.custom.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;

public class CalendarCell {

	protected Rect bounds = null;
	float textSize;
	protected int value = 1;
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
	int textX;
	int textY;
	protected int month = 0;
	int color;

	public CalendarCell(final int value, final Rect frame, final float ts, final int month,
			final int color) {
		this(value, frame, ts, false, month, color);
	}

	private CalendarCell(final int value, final Rect frame, final float ts, boolean laidout,
			final int month, final int color) {
		this.value = value;
		this.month = month;
		bounds = frame;
		this.color = color;
		paint.setTextSize(ts);
		textSize = ts;
		paint.setColor(this.color);
		// The measured width is truncated to int and then halved. Subtracting it from the centre x
		// of the bounds centres the number horizontally, using the text size set just above.
		textX = (int) paint.measureText(String.valueOf(this.value)) / 2;
		// ascent is negative, so this is the full line height. Adding half of it to the centre y
		// lowers the baseline so the digits sit roughly centred vertically.
		float pad = -paint.ascent() + paint.descent();
		textY = (int) pad / 2;
	}

	public final int getValue() {
		return value;
	}

	protected final void draw(final Canvas canvas) {
		// 第一个：显示月份名称
		final int first = 1;
		// The label is skipped when the paint already holds one of these two greys. The end of
		// draw resets the colour to the cell's own colour, so a cell whose own colour is one of
		// them never gets the label.
		if (value == first && paint.getColor() != Color.rgb(98, 98, 98)
				&& paint.getColor() != Color.rgb(97, 97, 97)) {
			paint.setColor(Color.rgb(98, 98, 98));
			// The label size scales with ApiConfig.density relative to 480; for example, a density
			// of 480 gives size 10.
			paint.setTextSize(ApiConfig.density / 480 * 10);
			String mon = null;
			// month is zero-based: 0 gives January and 11 gives December.
			switch (month) {
			case 0:
				mon = "January";
				break;
			case 1:
				mon = "February";
				break;
			case 2:
				mon = "March";
				break;
			case 3:
				mon = "April";
				break;
			case 4:
				mon = "May";
				break;
			case 5:
				mon = "June";
				break;
			case 6:
				mon = "July";
				break;
			case 7:
				mon = "August";
				break;
			case 8:
				mon = "September";
				break;
			case 9:
				mon = "October";
				break;
			case 10:
				mon = "November";
				break;
			case 11:
				mon = "December";
				break;
			default:
				break;
			}
			float rotX = bounds.left
					+ CommonUtils
							.scaleByDensity(5);
			float rotY = bounds.top
					+ CommonUtils
							.scaleByDensity(2);
			Paint paint2 = paint;
			// Rotating the canvas 90 degrees about the anchor makes the month name run down the
			// cell's left side. The matching rotate(-90) right after puts the canvas back, so the
			// number is drawn upright.
			canvas.rotate(90, rotX, rotY);
			canvas.drawText(mon, rotX, rotY, paint2);
			canvas.rotate(-90, rotX, rotY);

		}
		// 之后：原有样式后的操作
		paint.setColor(color);
		// Restoring colour and size undoes the label settings, so the number, and any later draw
		// of this cell, use the cell's own style.
		paint.setTextSize(textSize);
		canvas.drawText(String.valueOf(value), bounds.centerX() - textX, bounds.centerY() + textY,
				paint);

	}

	public final boolean contains(final int x, final int y) {
		return bounds.contains(x, y);
	}

	public final Rect getBounds() {
		return bounds;
	}

	@Override
	public String toString() {
		return new StringBuilder(String.valueOf(value)).append("(").append(bounds.toString())
				.append(")").toString();
	}
}
