package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class MainMessageHandler extends Handler {
	final c_search_main_activity mainActivity;
	
	MainMessageHandler(c_search_main_activity a){
		mainActivity=a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int msgId=msg.what;
		int next=msg.arg1;
		// Only what 10 is handled, searching the styles selected on page arg1. All other messages are ignored.
		switch (msgId) {
		case 10:
			c_search_main_activity.searchBySelectedStyles(mainActivity, next);
			break;
		default:
			break;
		}
	}
}
