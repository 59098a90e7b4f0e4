/*
 * A GridView that measures to the full height of all its items instead of scrolling, by replacing
 * the height spec in onMeasure.
 */
package com.bririvan.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 类MyGridView       
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//高度不受限制，全部展开显示所有项
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		// Shifting MAX_VALUE right by 2 keeps the size within the bits a MeasureSpec leaves after
		// its two mode bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
