/*
 * Adds no members to AbsListView.OnScrollListener; it only gives that listener a second type name.
 */
package com.bririvan.custom.ui;

import android.widget.AbsListView;

public interface OnXScrollListener extends AbsListView.OnScrollListener{
	
}
