package com.valradex.packet;

/**
 * Callback of MqttClient. Both methods run on the client's reader thread.
 */
public interface MqttCallback {
    /** The connection was lost (not called after MqttClient.disconnect()). */
    void connectionLost();

    /** A PUBLISH arrived on a subscribed topic. */
    void messageArrived(String topic, byte[] payload, int qos, boolean retained);
}
