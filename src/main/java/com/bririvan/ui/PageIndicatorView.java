/*
 * Draws a horizontally centered row of count dot bitmaps. The dot at selectedIndex uses the
 * drawable set by setSelectedDot. setCount and setSelectedIndex keep selectedIndex within
 * 0..count-1, or at -1 for no selection. A selection change triggers a redraw.
 */
package com.bririvan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bririvan.life.activity.R;
import com.bririvan.life.activity.mainActivity01;
import com.bririvan.life.util.CommonUtils;

public class PageIndicatorView extends View {

	/**
	 * Base dot width and height in pixels. onDraw multiplies both by mainActivity01.scale.
	 */
	public static int a = 10; // dot's width
	public static int b = 2; // dot's height

	private int count; // number of dots
	private int selectedIndex; // selected dot's index
	private int spacing; // spacing between dots
	private int selectedDot;

	public PageIndicatorView(Context context) {
		super(context);
		// -1 means no dot is selected until setSelectedIndex() is called.
		selectedIndex = -1;
		count = 0;
		spacing = 0;
		selectedDot = R.drawable.dot_selected;
	}

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedIndex = -1;
		count = 0;
		spacing = CommonUtils.dpToPx(context, 10.0f);
		selectedDot = R.drawable.dot_selected;
	}

	public final void setCount(int count) {
		this.count = count;
		// Shrinking the count moves the selection to the last dot; a count of 0 leaves -1. This
		// method does not redraw the view.
		if (selectedIndex >= this.count) {
			selectedIndex = this.count - 1;
		}
	}

	public final void setSelectedDot(int resourceId) {
		selectedDot = resourceId;
	}

	public final void setSelectedIndex(int index) {
		// Out-of-range indexes are ignored, so this does nothing while count is 0.
		if (index < 0 || index >= count) {
			return;
		}
		if (selectedIndex != index) {
			selectedIndex = index;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		Rect rect = new Rect();
		getDrawingRect(rect);

		
		Bitmap bmp = BitmapFactory.decodeResource(
				getResources(), R.drawable.dot_unselected);
		bmp.getWidth();
		bmp.getHeight();
		
		//缩放后的高度
		int new_width=(int) (a*mainActivity01.scale);
		int new_height=(int) (b*mainActivity01.scale);
		
		// Calculate the total width and position of the first dot's left border
		int dots_width = count * new_width + spacing * (count - 1);
		
		// Example: count 3, scale 2 (new_width 20) and 30 px spacing give 3*20 + 30*2 = 120. In a
		// 360-px-wide view, left starts at (360-120)/2 = 120.
		int left = (rect.width() - dots_width) / 2;
		int top = (rect.height() - new_height) / 2;


		// Each dot spans from the view's top edge down to top+new_height. left then advances by
		// one dot width plus spacing. The dot drawables are decoded again on every draw.
		for (int i = 0; i < count; ++i) {
			Bitmap bitmap = null;
			if (i == selectedIndex) {
				bitmap = BitmapFactory.decodeResource(
						getResources(), selectedDot);
			} else {
				bitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.dot_unselected);
			}
			Rect r=new Rect();
			r.left=left;
			r.top=0;
			r.right=left+new_width;
			r.bottom=top+new_height;
			
			canvas.drawBitmap(bitmap, null, r, paint);

			left += spacing + new_width;
		}
	}

}
