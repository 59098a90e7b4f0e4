/*
 * Receives result codes posted by EditInfoSubmitThread and turns each into feedback on the
 * edit-info activity: toasts, closing the screen, the avatar image or the verification-code tip.
 * Every message first hides the loading view, and codes with no case (such as 3) do nothing else.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.bririvan.life.util.BitmapUtil;

/**
 * 修改资料的消息事件处理器
 *
 */
final class EditInfoHandler extends Handler {

	final d_editinfo_activity activity;

	EditInfoHandler(d_editinfo_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// 隐藏loading窗体
		this.activity.hideLoading();

		// 根据消息内容提示用户
		switch (paramMessage.what) {
		case 0:// 获取验证码
			this.activity.showToast("数据提交成功，请等待接收验证码...");
			break;
		case 1:// 获取验证码失败
			this.activity.showToast("数据提交失败，请重试...");
			break;
		case 2:// 资料修改成功
			this.activity.showToast("资料修改成功...");
			// A successful save closes the screen after the toast.
			this.activity.finish();
			break;
		case 4:// 失败
			this.activity.showToast("资料修改失败，请重试...");
			break;
		case 5:// 获取头像
			// photoBitmap was written by the submit thread before it posted code 5, so it is
			// already set here.
			this.activity.avatarView.setImageBitmap(BitmapUtil
					.toRoundBitmap(this.activity.photoBitmap));
			break;
		case 6:// 头像获取失败，用默认头像替换该不正常图像
			this.activity.avatarView
					.setImageResource(R.drawable.default_user_head);
			break;
		case 7:// 比较验证码
			// vercodeChecked is written by the submit thread; only the value 1 counts as valid,
			// and any other value shows the invalid tip in red.
			if (this.activity.vercodeChecked == 1) {
				this.activity.vercodeTipView.setTextColor(Color.GREEN);
				this.activity.vercodeTipView.setText("验证码有效");
			} else {
				this.activity.vercodeTipView.setTextColor(Color.RED);
				this.activity.vercodeTipView.setText("验证码无效");
			}
			break;
		}
	}
}
