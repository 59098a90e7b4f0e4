/*
 * Sent by the reader after a PUBREC; a received one frees its id in MqttClient.received and is
 * answered with PUBCOMP.
 */
package com.valradex.packet;

/**
 * PUBREL, message type 6, the answer to PUBREC in the QoS 2 flow. It is sent with QoS 1.
 */
public final class PubRelPacket extends MessageIdPacket {
    public PubRelPacket(int messageId) {
        super((short) 6, messageId);
        setQos(1);
    }

    public PubRelPacket(byte[] data, int offset) {
        super(data, offset);
    }

    @Override
    public final void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }
}
