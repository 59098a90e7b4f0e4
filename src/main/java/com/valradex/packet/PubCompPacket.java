/*
 * Sent by the reader after a PUBREL, and received as the reply that ends MqttClient's wait for a
 * QoS 2 publish.
 */
package com.valradex.packet;

/**
 * PUBCOMP, message type 7, the last reply of the QoS 2 flow.
 */
public final class PubCompPacket extends MessageIdPacket {
    public PubCompPacket(int messageId) {
        super((short) 7, messageId);
    }

    public PubCompPacket(byte[] data, int offset) {
        super(data, offset);
    }

    @Override
    public final void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }
}
