/*
 * Both members have empty bodies, and neither throws the IOException it declares.
 */
package com.bririvan.pushnotification;

import java.io.IOException;

/**
 * Opened when PushService is created and closed when it is destroyed. Messages aren't kept:
 * each one becomes a notification at once, so there is nothing to open or flush.
 */
final class MessageStore {
	MessageStore() throws IOException {
	}

	void close() throws IOException {
	}
}
