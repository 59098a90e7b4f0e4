/*
 * Runnable that applies a user-info response. It reads the UserInfoBean from the UserInfoParser
 * result and, when one is present, makes it the current user and saves its avatar URL.
 */
package com.bririvan.life.activity;

import com.jalnedor.kiri.api.UserInfoParser;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.model.UserInfoBean;
import com.umeng.a.a_2;

final class UserInfoCallback implements Runnable {
	
	private final Object response;
	final SessionUserInfoListener owner;
	
	UserInfoCallback(SessionUserInfoListener paramSessionUserInfoListener, Object response) {
		owner = paramSessionUserInfoListener;
		this.response = response;
	}

    public final void run() {
        // response must be a UserInfoParser or the cast throws ClassCastException.
        UserInfoBean localUserHolder = ((UserInfoParser) response).getResult().getUser();
		
		if (localUserHolder != null) {
            ApiConfig.currentUser = localUserHolder;
            ApiConfig.avatarUrl = localUserHolder.avatar;
            // The avatar goes both to ApiConfig.avatarUrl and to the USERICONPATHURL key through
            // GuessPriceDao.putPref.
            GuessPriceDao.putPref(this.owner.activity, "USERICONPATHURL", localUserHolder.avatar);
		} else {
			a_2.a(this.owner.activity, "private void getUserInfo() {\nSessionRequestManager.getInstance(this).getUserInfo(this,\nConstants.USER_ID, new RequestListener() {\n@Override\npublic void onResult(int isSuccess, final Object data)\nif (data instanceof GetUserInfoResponse) {\nLeHandler.getInstance().post(new Runnable() {\nuserData == null");
		}
	}
}
