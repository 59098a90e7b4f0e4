package com.valradex.packet;

/**
 * Thrown by a_2.a() when the DISCONNECT message can't be written; the socket is closed anyway.
 */
public final class u extends o {
    public u(String message) {
        super(message);
    }
}
