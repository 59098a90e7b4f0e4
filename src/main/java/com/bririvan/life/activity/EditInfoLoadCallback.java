/*
 * Receives the result of a DispatchTask load of the user's profile. On a nonzero status with a
 * non-null UserInfoBean, it stores the bean in both ApiConfig.currentUser and the activity, then
 * has the activity fill its fields.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.model.UserInfoBean;
import com.bririvan.task.DispatchTask;

/**
 * 加载用户基本资料的回调
 * 
 */
final class EditInfoLoadCallback extends DispatchTask {

	final d_editinfo_activity activity;

	EditInfoLoadCallback(d_editinfo_activity paramActivity,
			Context paramContext) {
		super(paramContext);
		this.activity = paramActivity;
	}

	@Override
	protected final void onResult(Object paramObject, int paramInt) {
		// 加载成功则保存用户数据
		if (paramInt != 0) {
			UserInfoBean localUserInfoBean = (UserInfoBean) paramObject;
			if (localUserInfoBean != null) {
				ApiConfig.currentUser = localUserInfoBean;
				this.activity.userInfo = localUserInfoBean;
				// 填充用户信息
				this.activity.fillUserInfo();
			}
		}
	}

}
