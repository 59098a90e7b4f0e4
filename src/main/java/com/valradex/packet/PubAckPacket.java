/*
 * Sent by the reader for a received QoS 1 PUBLISH, and received as the reply that completes a QoS
 * 1 publish.
 */
package com.valradex.packet;

/**
 * PUBACK, message type 4. It acknowledges a QoS 1 PUBLISH.
 */
public final class PubAckPacket extends MessageIdPacket {
    public PubAckPacket(int messageId) {
        super((short) 4, messageId);
    }

    public PubAckPacket(byte[] data, int offset) {
        super(data, offset);
    }

    @Override
    public final void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }
}
