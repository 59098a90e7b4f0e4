/*
 * Turns load and upload results into UI changes on the my-page activity. Code 0 shows the loaded
 * profile and publishes it as ApiConfig.currentUser, and code 1 hides the content and shows the
 * reload button. Codes 6 to 9 report background and avatar uploads with toasts. Every message
 * first closes the loading dialog if it is showing.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bririvan.life.config.ApiConfig;

/**
 * 我的页面消息处理
 * 
 */
final class MyBririvanHandler extends Handler {

	final d_mycoolgaga_activity activity;

	MyBririvanHandler(d_mycoolgaga_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// 如果loading窗体显示，则取消loading窗体，因为无论当前执行了什么操作。都会将loading窗体取消
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing())) {
			this.activity.loadingDialog.cancel();
			this.activity.loadingDialog.dismiss();
		}
		switch (paramMessage.what) {
		case 0:// 加载成功
			this.activity.reloadButton.setVisibility(View.GONE);
			this.activity.refreshUserInfo();// 显示页面内容
			this.activity.scrollView.setVisibility(View.VISIBLE);
			// Avatar and header images load only while pickerIdle is true; the profile text and
			// the global user are updated either way.
			if (this.activity.pickerIdle) {
				this.activity.loadUserIcon(
						this.activity.userData.avatar);// 加载头像
				this.activity.loadHeaderBg(
						this.activity.userData.picUrl);// 加载背景图
			}
			// The global user is replaced with userData on every successful load.
			ApiConfig.currentUser = this.activity.userData;
			break;
		case 1:// 加载失败
			this.activity.scrollView.setVisibility(View.INVISIBLE);
			// Showing reloadButton lets the user retry; LoadDataClickListener hides it again when
			// a reload starts.
			this.activity.reloadButton.setVisibility(View.VISIBLE);
			Toast.makeText(this.activity, "加载数据失败", Toast.LENGTH_SHORT)
					.show();
			break;
		case 6:// 上传背景成功
			Toast.makeText(this.activity, "背景上传成功...", Toast.LENGTH_SHORT)
					.show();
			break;
		case 7:// 上传背景失败
			Toast.makeText(this.activity, "背景上传失败...", Toast.LENGTH_SHORT)
					.show();
			break;
		case 8:// 上传头像成功
			// A successful avatar upload also sends message 1 to mainActivity01's static handler.
			mainActivity01.handler.sendEmptyMessage(1);
			Toast.makeText(this.activity, "头像上传成功...", Toast.LENGTH_SHORT)
					.show();
			break;
		case 9:// 上传头像失败
			Toast.makeText(this.activity, "头像上传失败...", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
