/*
 * Outgoing subclasses set the flags, build byte 0 plus their body in buffer through encode, and
 * call finishMessage to insert the remaining length. Incoming messages are taken whole off the
 * stream by read and handed to the subclass's byte-array constructor, then dispatched through
 * accept to a PacketVisitor.
 */
package com.valradex.packet;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the MQIsdp version 3 messages. Byte 0 of the fixed header holds the message type (bits
 * 4-7), DUP (bit 3), QoS (bits 1-2) and RETAIN (bit 0). The remaining length follows in one to
 * four bytes, seven bits each, lowest group first, with 0x80 marking that another byte follows.
 */
public abstract class MqttPacket {
    /** The largest remaining length four length bytes can carry. */
    static final int MAX_LENGTH = 268435455;

    protected byte[] buffer;
    private short messageType;
    private int qos;
    private boolean retain;

    public MqttPacket() {
    }

    /**
     * Takes a received message, fixed header included, and reads the flags of its first byte.
     */
    public MqttPacket(byte[] data) {
        buffer = data;
        // The byte is signed, so the mask after each shift drops the sign bits: 0x32 gives type 3,
        // QoS 1 and no retain.
        messageType = (short) ((data[0] >> 4) & 0x0f);
        qos = (data[0] >> 1) & 0x03;
        retain = (data[0] & 0x01) != 0;
    }

    public final void setMessageType(short type) {
        messageType = type;
    }

    public final int getQos() {
        return qos;
    }

    public final void setQos(int qos) {
        this.qos = qos;
    }

    public final boolean isRetain() {
        return retain;
    }

    public final void setRetain(boolean retain) {
        this.retain = retain;
    }

    /**
     * Returns a new one-byte array holding the first fixed-header byte. Subclasses keep that byte,
     * write the rest into buffer and call finishMessage().
     */
    public byte[] encode() {
        // Type 3 with QoS 1 and retain set gives 0x30 | 0x02 | 0x01 = 0x33; qos is masked to two
        // bits.
        return new byte[] {(byte) (messageType << 4 | (qos & 3) << 1 | (retain ? 1 : 0))};
    }

    /**
     * Inserts the remaining length (everything after byte 0) after the first byte of buffer.
     */
    protected void finishMessage() {
        // Byte 0 is not counted; an empty body still gets one length byte 0x00, as in DISCONNECT's
        // E0 00.
        int length = buffer.length - 1;
        if (length > MAX_LENGTH)
            throw new IllegalStateException("MQIsdp message too long: " + length);
        byte[] digits = new byte[4];
        int n = 0;
        // Low seven bits first: 321 gives 65 with 0x80 set, which is 0xC1, and then 0x02.
        do {
            int digit = length % 128;
            length /= 128;
            if (length > 0)
                digit |= 0x80;
            digits[n++] = (byte) digit;
        } while (length > 0);
        // Byte 0 and the length bytes come first, then everything after byte 0, so the body moves
        // right by n bytes.
        byte[] head = PacketBytes.concatRanges(buffer, 0, 1, digits, 0, n);
        buffer = PacketBytes.concat(head, PacketBytes.copyRange(buffer, 1, buffer.length));
    }

    public abstract void accept(PacketVisitor visitor);

    /**
     * Reads one whole message from in and decodes it. Each decoding constructor gets the message
     * and the length of its fixed header, where the variable header starts.
     */
    public static MqttPacket read(InputStream in) throws IOException, PacketException {
        int first = in.read();
        if (first < 0)
            throw new EOFException();
        byte[] header = new byte[5];
        header[0] = (byte) first;
        int n = 1;
        int length = 0;
        int b;
        do {
            // Checked before each read, so at most four length bytes are taken, matching
            // finishMessage.
            if (n == 5)
                throw new PacketException("MQIsdp remaining length longer than 4 bytes");
            b = in.read();
            if (b < 0)
                throw new EOFException();
            header[n] = (byte) b;
            // Group n-1 is shifted by 7(n-1): C1 02 gives 65 + 2 * 128 = 321.
            length |= (b & 0x7f) << (7 * (n - 1));
            n++;
        } while ((b & 0x80) != 0);
        // data keeps the fixed header, so n is the offset the decoding constructors start from.
        byte[] data = new byte[n + length];
        System.arraycopy(header, 0, data, 0, n);
        // DataInputStream adds no buffering, so this wrapper takes only the body bytes; a stream
        // that ends early throws EOFException.
        new DataInputStream(in).readFully(data, n, length);

        switch ((first >> 4) & 0x0f) {
            case 2:
                return new ConnAckPacket(data, n);
            case 3:
                return new PublishPacket(data, n);
            case 4:
                return new PubAckPacket(data, n);
            case 5:
                return new PubRecPacket(data, n);
            case 6:
                return new PubRelPacket(data, n);
            case 7:
                return new PubCompPacket(data, n);
            case 9:
                return new SubAckPacket(data, n);
            case 11:
                return new UnsubAckPacket(data, n);
            case 12:
                return new PingRequestPacket(data, n);
            case 13:
                return new PingResponsePacket(data, n);
            default:
                // Every other type, including those this client only sends, ends the read with
                // PacketException.
                throw new PacketException("Unexpected MQIsdp message type " + ((first >> 4) & 0x0f));
        }
    }
}
