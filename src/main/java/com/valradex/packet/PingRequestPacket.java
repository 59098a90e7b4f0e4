/*
 * MQTT PINGREQ packet (type 12): its encoding is a single byte taken from the base class header,
 * followed by finishMessage; accept dispatches to the visitor's PingRequestPacket overload.
 */
package com.valradex.packet;

public final class PingRequestPacket extends MqttPacket {
    public PingRequestPacket() {
        setMessageType((short) 0xc);
    }

    public PingRequestPacket(byte[] obj, int i) {
        super(obj);
        setMessageType((short) 0xc);
    }

    @Override
    public final void accept(PacketVisitor mqttPacketVisitor) {
        mqttPacketVisitor.visit(this);
    }

    @Override
    public final byte[] encode() {
        buffer = new byte[1];
        buffer[0] = super.encode()[0];

        finishMessage();
        return buffer;
    }
}
