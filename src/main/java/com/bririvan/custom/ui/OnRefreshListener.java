/*
 * A single callback with no arguments, in which implementers reload their data.
 */
package com.bririvan.custom.ui;

/**
 * 刷新数据接口
 */
public interface OnRefreshListener {
	public void onRefresh();
}
