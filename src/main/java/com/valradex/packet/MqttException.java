/*
 * Checked base of the client's exceptions, carrying only a message and never a cause.
 */
package com.valradex.packet;

/**
 * Failure of the MQIsdp client: no connection, a refused connect, a lost socket or a reply that
 * does not come.
 */
public class MqttException extends Exception {
    public MqttException(String message) {
        super(message);
    }
}
