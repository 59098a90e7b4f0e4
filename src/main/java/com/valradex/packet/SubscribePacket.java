/*
 * Built by MqttClient.subscribe from parallel topic and QoS arrays, and written once by await.
 */
package com.valradex.packet;

/**
 * SUBSCRIBE, message type 8, sent with QoS 1: the message id, then each topic with its requested
 * QoS byte. The client only sends it, so no visitor handles it.
 */
public final class SubscribePacket extends MqttPacket {
    private final int messageId;
    private final String[] topics;
    private final int[] qos;

    public SubscribePacket(int messageId, String[] topics, int[] qos) {
        setMessageType((short) 8);
        setQos(1);
        this.messageId = messageId;
        this.topics = topics;
        this.qos = qos;
    }

    @Override
    public final void accept(PacketVisitor visitor) {
    }

    @Override
    public final byte[] encode() {
        buffer = new byte[] {super.encode()[0], (byte) (messageId >> 8), (byte) messageId};
        // qos is read by index and needs at least as many entries as topics; an empty topics array
        // leaves only the id.
        for (int i = 0; i < topics.length; i++) {
            buffer = PacketBytes.concat(buffer, PacketBytes.encodeString(topics[i]));
            // One 1-byte topic adds 2 + 1 + 1 bytes, so with the 2-byte id the remaining length is
            // 6; only the low two QoS bits are kept.
            buffer = PacketBytes.concat(buffer, new byte[] {(byte) (qos[i] & 3)});
        }
        finishMessage();
        return buffer;
    }
}
