/*
 * Shared base of the acknowledgement messages: one constructor builds an outgoing message from a
 * type and an id, the other decodes a received one.
 */
package com.valradex.packet;

/**
 * A message whose variable header is only a 2-byte message id: PUBACK, PUBREC, PUBREL, PUBCOMP
 * and UNSUBACK.
 */
public abstract class MessageIdPacket extends MqttPacket {
    private final int messageId;

    MessageIdPacket(short type, int messageId) {
        setMessageType(type);
        this.messageId = messageId;
    }

    MessageIdPacket(byte[] data, int offset) {
        super(data);
        messageId = PacketBytes.readShort(data, offset);
    }

    public final int getMessageId() {
        return messageId;
    }

    @Override
    public final byte[] encode() {
        // Id 300 is written as 0x01 0x2C, high byte first; with its 2-byte body a PUBACK becomes
        // 40 02 01 2C.
        buffer = new byte[] {super.encode()[0], (byte) (messageId >> 8), (byte) messageId};
        finishMessage();
        return buffer;
    }
}
