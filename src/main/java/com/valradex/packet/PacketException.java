/*
 * Subclass of MqttException, so catching that type covers malformed messages too.
 */
package com.valradex.packet;

/**
 * A message that breaks the MQIsdp rules, built here or received.
 */
public final class PacketException extends MqttException {
    public PacketException(String message) {
        super(message);
    }
}
