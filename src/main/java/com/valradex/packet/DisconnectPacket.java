/*
 * Built by MqttClient.disconnect only while the client still counts as connected, and written once
 * before the socket closes.
 */
package com.valradex.packet;

/**
 * DISCONNECT, message type 14, the client's last message: E0 00. No visitor handles it.
 */
public final class DisconnectPacket extends MqttPacket {
    public DisconnectPacket() {
        setMessageType((short) 0xe);
    }

    @Override
    public final void accept(PacketVisitor visitor) {
    }

    @Override
    public final byte[] encode() {
        // The body is empty, so finishMessage adds a single zero length byte.
        buffer = new byte[] {super.encode()[0]};
        finishMessage();
        return buffer;
    }
}
