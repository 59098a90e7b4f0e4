/*
 * Subclass of MqttException, so callers may catch the general type; it keeps only the message of
 * the write failure.
 */
package com.valradex.packet;

/**
 * Thrown by MqttClient.disconnect() when the DISCONNECT message can't be written; the socket is
 * closed anyway.
 */
public final class MqttDisconnectException extends MqttException {
    public MqttDisconnectException(String message) {
        super(message);
    }
}
