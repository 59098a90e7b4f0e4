/*
 * Index-change listener tied to a ScrollLayout whose onIndexChanged takes no action.
 */
package com.bririvan.custom.ui;

final class ScrollLayoutListener implements
		OnIndexChangedListener {
	ScrollLayoutListener(ScrollLayout scrollLayout) {
		layout = scrollLayout;
	}

	@Override
	public final void onIndexChanged(int index) {
	}
	
	final ScrollLayout layout;

}
