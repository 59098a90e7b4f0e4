package com.valradex.packet;

/**
 * Callback of a_2. Both methods run on the client's reader thread.
 */
public interface af {
    /** The connection was lost (not called after a_2.a() disconnects). */
    void b();

    /** A PUBLISH arrived on a subscribed topic. */
    void a(String topic, byte[] payload, int qos, boolean retained);
}
