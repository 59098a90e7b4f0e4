package com.valradex.packet;

/**
 * Connection options handed to MqttClientFactory.create. PushService passes null, and the client
 * needs none.
 */
public final class MqttConnectOptions {
}
