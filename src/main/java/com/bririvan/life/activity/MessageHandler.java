/*
 * Applies the outcome of MessageLoadThread to the message list. Codes 0, 1 and 2 mean first load,
 * next page and pull-to-refresh, and 3 means the fetch failed. Every message first hides the
 * loading view. The footer view is attached only when the last page returned at least pageSize
 * items.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

import com.bririvan.adapter.MessageAdapter;

final class MessageHandler extends Handler {
	final d_message_activity activity;

	MessageHandler(d_message_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// 加载完成后隐藏加载提示
		this.activity.hideLoading();
		switch (paramMessage.what) {
		case 0:// 第一次加载
			// With pageSize 20, a first page of 20 items adds the footer, while 19 items leave it
			// off.
			if (this.activity.response.items.size() >= this.activity.pageSize) {
				this.activity.listView.addFooterView(this.activity.footerView);
			}
			//更新页脚
			this.activity.onMoreLoaded();
			// The adapter is created only on the first load; codes 1 and 2 reuse it and only
			// notify it.
			this.activity.adapter = new MessageAdapter(this.activity, this.activity.messages);
			this.activity.listView.setAdapter(this.activity.adapter);
			break;
		case 1:
			this.activity.onMoreLoaded();
			this.activity.adapter.notifyDataSetChanged();
			break;
		case 2:// 处理刷新数据，将原有的数据清空，然后重新加载数据
			this.activity.listView.onRefreshComplete();
			// Old items are cleared and the footer is removed first, so the footer state depends
			// only on the refreshed page.
			this.activity.messages.clear();
			this.activity.listView.removeFooterView(this.activity.footerView);
			if (this.activity.response.items.size() >= this.activity.pageSize) {
				this.activity.listView.addFooterView(this.activity.footerView);
			}
			this.activity.onMoreLoaded();
			this.activity.adapter.notifyDataSetChanged();
			break;
		case 3://数据加载错误
			// onRefreshComplete is also called on failure, so the pull header is reset either way.
			this.activity.listView.onRefreshComplete();
			this.activity.showToast("加载数据失败...");
			break;
		}
	}
}
