/*
 * Row holder shared by several grid adapters; each adapter fills only the fields its own layout
 * has, so the others stay null.
 */
package com.bririvan.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * GRIDVIEW 项布局对象持有者
 */
public final class GridItemHolder {

	public TextView nameView;//频道名称
	public ImageView icon;//频道图标
	public RelativeLayout shakeLayout;
	public ImageView checkedIcon;
	public ImageView prizeButton;
	public TextView  prizeDateView; 
	public TextView  prizeQishuView; 
}
