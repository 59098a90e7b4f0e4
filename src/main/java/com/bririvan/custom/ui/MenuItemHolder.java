/*
 * Per-row view holder for the menu list, caching each row's title text and icon container.
 */
package com.bririvan.custom.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

final class MenuItemHolder {

	TextView title;
	LinearLayout icon;
	final MenuView menuView;

	MenuItemHolder(MenuView menuView) {
		this.menuView = menuView;
	}
}
