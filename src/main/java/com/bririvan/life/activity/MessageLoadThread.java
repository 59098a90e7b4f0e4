/*
 * Fetches one page of messages off the UI thread using the activity's page and pageSize, stores
 * the response on the activity and posts one message to its handler. On success the code mirrors
 * loadState (0 first load, 1 load more, 2 refresh); a null response posts 3.
 */
package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.model.MessageListResponse;

final class MessageLoadThread extends Thread {

	final d_message_activity activity;

	MessageLoadThread(d_message_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void run() {
		//创建消息
		Message objMsg = this.activity.handler.obtainMessage();
		//尝试读取数据
		this.activity.response = MessageListResponse.fetchMessages(this.activity.page, this.activity.pageSize);
		if (this.activity.response != null) {
			//读取数据成功--根据读取数据的方式给消息赋值,然后发送消息给messageHandler
			switch (this.activity.loadState) {
			case 0:
				objMsg.what = 0;// 第一次读取
				break;
			case 1:
				objMsg.what = 1;// 向下加载更多
				break;
			case 2:
				objMsg.what = 2;// 下拉刷新
				break;
			}
		} else {
			//读取数据失败
			objMsg.what = 3;
		}
		this.activity.handler.sendMessage(objMsg);
	}
}
