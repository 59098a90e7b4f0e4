/*
 * Callback that receives a new integer index when it changes.
 */
package com.bririvan.custom.ui;

public interface OnIndexChangedListener {
	public abstract void onIndexChanged(final int index);
}
