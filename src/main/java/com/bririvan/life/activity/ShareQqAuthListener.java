package com.bririvan.life.activity;

import org.json.JSONObject;

final class ShareQqAuthListener extends QqBaseUiListener {
	
	final ShareQqBindClickListener owner;
	
	ShareQqAuthListener(ShareQqBindClickListener paramShareQqBindClickListener, e_share_activity paramShareActivity) {
		super(paramShareActivity);
		owner = paramShareQqBindClickListener;
	}

	/**
	 * Called with the login JSON; shows the unbind icon, loads QQ user info for the share
	 * screen, and rewires the button so the next tap unbinds.
	 */
	@Override
	protected final void onJsonResult(JSONObject paramJSONObject) {
        owner.owner.activity.qqBindButton.setImageResource(R.drawable.unbind);
        owner.owner.activity.loadQqUserInfo();
        owner.owner.activity.qqBindButton.setOnClickListener(new ShareQqClickListener(owner.owner.activity));
	}
}
