/*
 * Decoded only, by read; visit(SubAckPacket) completes the SUBSCRIBE that waits for this id.
 */
package com.valradex.packet;

/**
 * SUBACK, message type 9: the SUBSCRIBE's message id, then one granted QoS byte per topic.
 */
public final class SubAckPacket extends MqttPacket {
    private final int messageId;
    private final int[] grantedQos;

    public SubAckPacket(byte[] data, int offset) {
        super(data);
        messageId = PacketBytes.readShort(data, offset);
        // Every byte after the id is one granted QoS: a 7-byte message with a 2-byte fixed header
        // yields 3 values.
        grantedQos = new int[data.length - offset - 2];
        for (int i = 0; i < grantedQos.length; i++)
            grantedQos[i] = data[offset + 2 + i] & 0xff;
    }

    public final int getMessageId() {
        return messageId;
    }

    public final int[] getGrantedQos() {
        return grantedQos;
    }

    @Override
    public final void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }
}
