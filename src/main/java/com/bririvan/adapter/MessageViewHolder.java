/*
 * Caches the title and time views of one message row for reuse.
 */
package com.bririvan.adapter;

import android.widget.TextView;

final class MessageViewHolder {

	final MessageAdapter adapter;
	
	TextView titleView;
	TextView timeView;

	MessageViewHolder(MessageAdapter adapter){
		this.adapter = adapter;
	}
}
