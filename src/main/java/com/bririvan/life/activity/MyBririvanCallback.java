/*
 * Implements OnDataMarker for the my-page activity, keeping only a reference to it and adding no
 * methods of its own.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.OnDataMarker;

/**
 * 我的页面的回调
 * 
 * 
 */
final class MyBririvanCallback implements OnDataMarker {

	final d_mycoolgaga_activity activity;

	MyBririvanCallback(d_mycoolgaga_activity paramActivity) {
		this.activity = paramActivity;
	}
}
