/*
 * Handles a user-info result on the welcome screen: null data is passed to a_2.a along with a
 * fixed text, and UserInfoParser data is wrapped in a UserInfoCallback.
 */
package com.bririvan.life.activity;

import com.umeng.a.a_2;

final class SessionUserInfoListener implements com.jalnedor.kiri.appstore.model.ImageLoadListener {

	final WelcomeActivity activity;

	SessionUserInfoListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int status, Object data) {
		if(data == null) {
			a_2.a(this.activity, "private void getUserInfo() {\nSessionRequestManager.getInstance(this).getUserInfo(this,\nConstants.USER_ID, new RequestListener() {\n@Override\npublic void onResult(int isSuccess, final Object data)\ndata == null");
		} else if(data instanceof com.jalnedor.kiri.api.UserInfoParser) {
			// The callback is posted to the AppStore handler rather than run here; data of any
			// other type is ignored.
			com.jalnedor.kiri.appstore.AppStore.getHandler().post(new UserInfoCallback(this, data));
		}

	}

}
