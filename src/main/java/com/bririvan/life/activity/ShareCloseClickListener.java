/*
 * Close button for the share screen; each tap finishes e_share_activity.
 */
package com.bririvan.life.activity;

import android.view.View;

/**
 * 关闭按钮事件
 *
 */
final class ShareCloseClickListener implements View.OnClickListener{
	
	final e_share_activity activity;
	
	ShareCloseClickListener(e_share_activity paramShareActivity) {
		activity = paramShareActivity;
	}

	public final void onClick(View paramAnonymousView) {
		activity.finish();
	}
}
