package com.valradex.packet;

/**
 * Makes MQIsdp clients.
 */
public final class k {
    private k() {
    }

    /**
     * url is "tcp://" host "@" port. options may be null: the client keeps no state between
     * connections.
     */
    public static a_2 a(String url, t options) throws o {
        int at = url.lastIndexOf('@');
        if (!url.startsWith("tcp://") || at < 0)
            throw new o("MQIsdp url must be tcp://host@port: " + url);
        try {
            return new a_2(url.substring(6, at), Integer.parseInt(url.substring(at + 1)));
        } catch (NumberFormatException e) {
            throw new o("Bad port in " + url);
        }
    }
}
