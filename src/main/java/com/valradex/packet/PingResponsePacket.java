/*
 * MQTT PINGRESP packet (type 13), whose encoding is the one header byte from the base class,
 * followed by finishMessage.
 */
package com.valradex.packet;

public final class PingResponsePacket extends MqttPacket {
    public PingResponsePacket() {
        setMessageType((short) 0xd);
    }

    public PingResponsePacket(byte[] obj, int i) {
        super(obj);
        setMessageType((short) 0xd);
    }

    @Override
    public final void accept(PacketVisitor mqttPacketVisitor) {}

    @Override
    public final byte[] encode() {
        buffer = new byte[1];
        buffer[0] = (super.encode())[0];
        finishMessage();
        return buffer;
    }
}
