/*
 * Encodes PUBLISH for MqttClient.publish and decodes incoming ones for the reader, which
 * acknowledges them by messageId and hands the topic and payload to the callback.
 */
package com.valradex.packet;

/**
 * PUBLISH, message type 3: the topic, the message id when QoS is above 0, then the payload, which
 * runs to the end of the message.
 */
public final class PublishPacket extends MqttPacket {
    private final String topic;
    private final int messageId;
    private final byte[] payload;

    public PublishPacket(String topic, byte[] payload, int qos, boolean retain, int messageId) {
        setMessageType((short) 3);
        setQos(qos);
        setRetain(retain);
        this.topic = topic;
        this.payload = payload;
        // messageId is written only when QoS is above 0; for QoS 0 MqttClient passes 0.
        this.messageId = messageId;
    }

    public PublishPacket(byte[] data, int offset) {
        super(data);
        topic = PacketBytes.decodeString(data, offset);
        // i skips the topic's 2-byte length and its text: with offset 2 and a 5-byte topic, i is
        // 9, the id sits at 9 and 10, and the payload starts at 11.
        int i = offset + 2 + PacketBytes.readShort(data, offset);
        if (getQos() > 0) {
            messageId = PacketBytes.readShort(data, i);
            i += 2;
        } else {
            messageId = 0;
        }
        payload = PacketBytes.copyRange(data, i, data.length);
    }

    public final String getTopic() {
        return topic;
    }

    public final int getMessageId() {
        return messageId;
    }

    public final byte[] getPayload() {
        return payload;
    }

    @Override
    public final void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public final byte[] encode() {
        buffer = PacketBytes.concat(super.encode(), PacketBytes.encodeString(topic));
        // Only QoS 1 and 2 messages carry the id, matching the decoding constructor.
        if (getQos() > 0)
            buffer = PacketBytes.concat(buffer, new byte[] {(byte) (messageId >> 8), (byte) messageId});
        buffer = PacketBytes.concat(buffer, payload);
        finishMessage();
        return buffer;
    }
}
