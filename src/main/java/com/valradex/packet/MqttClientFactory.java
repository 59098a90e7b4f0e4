/*
 * Parses the url into a host and a port and returns an unconnected client; connect is still
 * needed.
 */
package com.valradex.packet;

/**
 * Makes MQIsdp clients.
 */
public final class MqttClientFactory {
    private MqttClientFactory() {
    }

    /**
     * url is "tcp://" host "@" port. options may be null: the client keeps no state between
     * connections.
     */
    public static MqttClient create(String url, MqttConnectOptions options) throws MqttException {
        int at = url.lastIndexOf('@');
        if (!url.startsWith("tcp://") || at < 0)
            throw new MqttException("MQIsdp url must be tcp://host@port: " + url);
        try {
            return new MqttClient(url.substring(6, at), Integer.parseInt(url.substring(at + 1)));
        } catch (NumberFormatException e) {
            throw new MqttException("Bad port in " + url);
        }
    }
}
