/*
 * Caches the number text view of one tel_item row.
 */
package com.bririvan.adapter;

import android.widget.TextView;

final class TelViewHolder {

	final TelAdapter adapter;
	TextView numberView;
	
	TelViewHolder(TelAdapter adapter) {
		this.adapter = adapter;
	}
	
}
