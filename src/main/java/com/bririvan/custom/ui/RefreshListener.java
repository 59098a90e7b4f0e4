/*
 * Single-method callback that receives a RefrushListView through onRefresh.
 */
package com.bririvan.custom.ui;

public interface RefreshListener {
	public abstract void onRefresh(RefrushListView listView);
}
