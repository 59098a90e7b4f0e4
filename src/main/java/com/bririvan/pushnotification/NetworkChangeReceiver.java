/*
 * Reacts to the connectivity broadcasts that PushService.startListening registers for. A connected
 * network calls reconnect, which only connects when no client exists. A lost network closes the
 * current MqttConnection, cancels the reconnect alarm and clears the client.
 */
package com.bririvan.pushnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {
	final PushService service;

	NetworkChangeReceiver(PushService service) {
		super();
		this.service = service;
	}

	@Override public final void onReceive(Context context, Intent intent) {
		boolean hasConnectivity = false;
		NetworkInfo info = intent.getParcelableExtra
			(ConnectivityManager.EXTRA_NETWORK_INFO);
		if (info != null) {
			if (info.isConnected()) {
				hasConnectivity = true;
			}
		}
		if (hasConnectivity) {
				service.reconnect();
		}
		else if (service.client != null) {
			service.client.disconnect();
			service.cancelReconnect();
			service.client = null;
		}
	}
}
