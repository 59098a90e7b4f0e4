/*
 * Decoded only, by read; the reader completes the waiting request whose id it carries.
 */
package com.valradex.packet;

/**
 * UNSUBACK, message type 11.
 */
public final class UnsubAckPacket extends MessageIdPacket {
    public UnsubAckPacket(byte[] data, int offset) {
        super(data, offset);
    }

    @Override
    public final void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }
}
