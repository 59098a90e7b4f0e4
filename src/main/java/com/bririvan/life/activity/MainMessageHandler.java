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
		// Only what 10 is handled, passing arg1 to access$200. All other messages are ignored.
		switch (msgId) {
		case 10:
			c_search_main_activity.access$200(mainActivity, next);
			break;
		default:
			break;
		}
	}
}
