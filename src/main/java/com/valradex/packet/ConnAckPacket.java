/*
 * Decoded broker reply that MqttClient.connect reads straight after CONNECT; any code but 0 makes
 * the connect fail.
 */
package com.valradex.packet;

/**
 * CONNACK, message type 2: a reserved byte, then the return code (0 accepted, 1 protocol version
 * refused, 2 client id rejected, 3 server unavailable, 4 bad user name or password, 5 not
 * authorized).
 */
public final class ConnAckPacket extends MqttPacket {
    private final int returnCode;

    public ConnAckPacket(byte[] data, int offset) {
        super(data);
        // offset + 1 skips the reserved byte after the fixed header, and & 0xff reads the code
        // unsigned.
        returnCode = data[offset + 1] & 0xff;
    }

    public final int getReturnCode() {
        return returnCode;
    }

    @Override
    public final void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }
}
