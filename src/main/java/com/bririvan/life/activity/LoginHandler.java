/*
 * Turns LoginThread result codes into UI actions on the login activity, first dismissing any open
 * progress dialog. Code 0 (signed in) either switches the parent tab host to the my-page tab or,
 * when the screen was opened with extras, sets action to 1 and starts LoginThread again to fetch
 * the profile. That fetch answers with code 2, which notifies the main screen and the screen that
 * asked for login, then finishes. Codes 1, 4 and 5 only show toasts.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bririvan.pushnotification.PushService;
import com.bririvan.life.util.DebugLog;

/**
 * 登录界面消息处理
 * 
 * 
 */
final class LoginHandler extends Handler {
	final d_login_activity activity;

	LoginHandler(d_login_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		// 如果有窗体出现则将窗体取消
		if ((this.activity.dialog != null)
				&& (this.activity.dialog.isShowing())) {
			this.activity.dialog.dismiss();
			this.activity.dialog.cancel();
			// Clearing the field keeps a later message from dismissing the same dialog again.
			this.activity.dialog = null;
		}
		switch (paramMessage.what) {
		case 0:// 登录成功
			// 注册推送消息
			if (this.activity.pushEnabled) {
				// pushEnabled was set by LoginThread from the token registration before it posted
				// code 0.
				PushService.start(this.activity.getApplicationContext());
			}
			// The cast requires this activity to be hosted inside mainActivity01 as its parent.
			if (this.activity.extras == null) {// 直接启动登录界面，默认跳转到“我的”界面
				((mainActivity01) this.activity.getParent())
						.switchTabByAction("com.bririvan.action.d_mycoolgaga");
				// 是否启动了Pop Menu
				if (mainActivity01.pendingTab == 1) {
					mainActivity01.windowManager.removeView(mainActivity01.popView);
					mainActivity01.pendingTab = 0;
					mainActivity01.menuButton.setBackgroundResource(R.drawable.menu);
					mainActivity01.menuButton.getBackground()
							.setAlpha(127);
				}
			} else {
				// 正在获取用户的相关的信息
				this.activity.showProgress("正在获取数据，请稍候...");
				// Setting action to 1 before start() makes the new LoginThread fetch the user
				// profile, which answers with code 2.
				this.activity.action = 1;
				// 启动登录线程
				new LoginThread(this.activity).start();
			}
			break;
		case 1:// 登录失败
			// The server's error text is shown only when it is non-empty; otherwise a generic
			// failure toast is shown.
			if ((this.activity.login != null)
					&& (this.activity.login.errorMessage != null)
					&& (!this.activity.login.errorMessage.equals(""))) {
				DebugLog.log("login error==>"
						+ this.activity.login.errorMessage);
				// The literal 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(this.activity,
						this.activity.login.errorMessage, 0).show();
			} else {
				Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// 通知主界面
			if (mainActivity01.handler != null) {
				// Message 1 tells the main activity to refresh; it is skipped while that static
				// handler is null.
				mainActivity01.handler.sendEmptyMessage(1);
			}
			if (this.activity.extras != null) {
				String str1 = this.activity.extras.getString("from");
				// The from extra picks which waiting screen to refresh: question gets message 1,
				// and research gets 2 for type new, or 1 with the item id as obj.
				if ((str1 != null) && (str1.equals("question"))) {
					e_question_activity.handler.sendEmptyMessage(1);
				} else if ((str1 != null) && (str1.equals("research"))) {
					String str2 = this.activity.extras
							.getString("type");
					if (str2.equals("new")) {
						e_research_activity.refreshHandler
								.sendEmptyMessage(2);
					} else {
						int i = this.activity.extras
								.getInt("id");
						Message localMessage = e_research_activity.refreshHandler
								.obtainMessage(1, Integer.valueOf(i));
						e_research_activity.refreshHandler
								.sendMessage(localMessage);
					}
				}
			}
			// The login screen closes after code 2 whether or not extras were present.
			this.activity.finish();
			break;
		case 4:// 重置密码邮件提交成功
			Toast.makeText(this.activity, "邮箱提交成功，请登录邮箱重置密码...",
					0).show();
			break;
		case 5:// 提交失败
			Toast.makeText(this.activity, "数据提交失败...",
					0).show();
			break;
		}
	}
}
