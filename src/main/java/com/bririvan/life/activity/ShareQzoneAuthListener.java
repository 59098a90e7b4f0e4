/*
 * Login callback started by ShareQzoneClickListener. On the login JSON it shows the unbind icon,
 * loads the user info, and makes the next tap run ShareQzoneUnbindClickListener.
 */
package com.bririvan.life.activity;

import org.json.JSONObject;

final class ShareQzoneAuthListener extends QqBaseUiListener {
	
	final ShareQzoneClickListener owner;
	
	ShareQzoneAuthListener(ShareQzoneClickListener paramShareQzoneClickListener, e_share_activity paramShareActivity) {
		super(paramShareActivity);
		owner = paramShareQzoneClickListener;
	}

	@Override
	protected final void onJsonResult(JSONObject jsonObject) {
        owner.activity.qqBindButton.setImageResource(R.drawable.unbind);
        owner.activity.loadQqUserInfo();
        owner.activity.qqBindButton.setOnClickListener(new ShareQzoneUnbindClickListener(this));
	}
}
