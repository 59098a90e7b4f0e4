/*
 * Sent by the reader for a received QoS 2 PUBLISH; when one is received, the reader answers with
 * PUBREL.
 */
package com.valradex.packet;

/**
 * PUBREC, message type 5, the first reply to a QoS 2 PUBLISH.
 */
public final class PubRecPacket extends MessageIdPacket {
    public PubRecPacket(int messageId) {
        super((short) 5, messageId);
    }

    public PubRecPacket(byte[] data, int offset) {
        super(data, offset);
    }

    @Override
    public final void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }
}
