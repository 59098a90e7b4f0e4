/*
 * Checks the packet classes byte for byte: encode output is compared with hand-written arrays, and
 * MqttPacket.read over a ByteArrayInputStream must turn raw bytes back into the right subclass
 * with its fields. bytes lets values above 127 be written as unsigned int literals.
 */
package com.valradex.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * MQIsdp (MQTT 3.1) byte layouts of the messages the push client sends and receives.
 */
public final class PacketCodingTest {
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        // The cast keeps the low eight bits, so 0x84 becomes the byte -124.
        for (int i = 0; i < values.length; i++)
            out[i] = (byte) values[i];
        return out;
    }

    private static MqttPacket decode(byte[] data) throws Exception {
        return MqttPacket.read(new ByteArrayInputStream(data));
    }

    @Test
    public void encodesTheClientsMessages() throws Exception {
        ConnectPacket connect = new ConnectPacket();
        connect.setClientId("cl/123");
        connect.cleanSession = true;
        connect.keepAlive = 900;
        // 0x10 is CONNECT, and the remaining length 0x14 = 20 = 8 (protocol name) + 1 (version) +
        // 1 (flags) + 2 (keep-alive) + 8 (client id). Flags 0x02 means clean session, and
        // keep-alive 900 is 0x03 0x84.
        assertArrayEquals(bytes(0x10, 0x14, 0, 6, 'M', 'Q', 'I', 's', 'd', 'p', 3, 0x02, 0x03, 0x84,
                0, 6, 'c', 'l', '/', '1', '2', '3'), connect.encode());
        // 0x32 is PUBLISH with QoS 1 in bits 1-2, so message id 10 follows the topic; 9 = 5
        // (topic) + 2 (id) + 2 (payload).
        assertArrayEquals(bytes(0x32, 9, 0, 3, 'a', '/', 'b', 0, 10, 'h', 'i'),
                new PublishPacket("a/b", "hi".getBytes(), 1, false, 10).encode());
        // 0x31 is QoS 0 with the retain bit set. At QoS 0 no message id is written, so 5 = 3
        // (topic) + 2 (payload).
        assertArrayEquals(bytes(0x31, 5, 0, 1, 't', 'x', 'y'),
                new PublishPacket("t", "xy".getBytes(), 0, true, 0).encode());
        // 0x82 is SUBSCRIBE with QoS 1 in its header; 8 = 2 (id) + 5 (topic) + 1 (requested QoS).
        assertArrayEquals(bytes(0x82, 8, 0, 1, 0, 3, 'a', '/', 'b', 0),
                new SubscribePacket(1, new String[] {"a/b"}, new int[1]).encode());
        // PUBREL also carries QoS 1 in its header (0x62), followed by the two id bytes.
        assertArrayEquals(bytes(0x62, 2, 0, 7), new PubRelPacket(7).encode());
        assertArrayEquals(bytes(0xc0, 0), new PingRequestPacket().encode());
        assertArrayEquals(bytes(0xe0, 0), new DisconnectPacket().encode());
    }

    @Test
    public void clientIdOver23BytesIsRefused() {
        try {
            new ConnectPacket().setClientId("cl/12345678901234567890X");
            fail();
        } catch (PacketException e) {
            // 24 bytes
        }
    }

    @Test
    public void remainingLengthBoundaries() throws Exception {
        // remaining length = 2 + topic (1) + payload
        int[] lengths = {127, 128, 16383, 16384, 2097151, 2097152};
        // Each length byte holds 7 bits, so 127, 16383 and 2097151 are the largest values that fit
        // in 1, 2 and 3 bytes, and each value after them needs one byte more.
        int[] headerBytes = {1, 2, 2, 3, 3, 4};
        for (int i = 0; i < lengths.length; i++) {
            byte[] payload = new byte[lengths[i] - 3];
            // A non-zero last byte shows that the decoder reads the payload to its very end.
            payload[payload.length - 1] = 9;
            byte[] data = new PublishPacket("t", payload, 0, false, 0).encode();
            // Total size = 1 type byte + the length bytes + the remaining length, for example 1 +
            // 2 + 128 = 131.
            assertEquals(1 + headerBytes[i] + lengths[i], data.length);
            PublishPacket back = (PublishPacket) decode(data);
            assertEquals("t", back.getTopic());
            assertArrayEquals(payload, back.getPayload());
        }
        byte[] data = new PublishPacket("t", new byte[124], 0, false, 0).encode();
        // 124 + 3 = 127, which fits in the single byte 0x7f.
        assertArrayEquals(bytes(0x30, 0x7f), PacketBytes.copyRange(data, 0, 2));
        data = new PublishPacket("t", new byte[16381], 0, false, 0).encode();
        // 16381 + 3 = 16384 = 128 squared, encoded as a zero group with the continuation bit
        // (0x80), another zero group (0x80), and then 1.
        assertArrayEquals(bytes(0x30, 0x80, 0x80, 0x01), PacketBytes.copyRange(data, 0, 4));
        try {
            // All four 0xff bytes carry the continuation bit, so the decoder would have to read a
            // fifth length byte, which must be refused.
            decode(bytes(0x30, 0xff, 0xff, 0xff, 0xff, 0x01));
            fail();
        } catch (PacketException e) {
            // a fifth length byte
        }
    }

    @Test
    public void decodesTheBrokersMessages() throws Exception {
        // 0x33 means QoS 1 with retain, and the id bytes 1, 2 read big-endian give 1 × 256 + 2 =
        // 258.
        PublishPacket publish = (PublishPacket) decode(bytes(0x33, 9, 0, 3, 'a', '/', 'b', 1, 2, 'h', 'i'));
        assertEquals("a/b", publish.getTopic());
        assertEquals(1, publish.getQos());
        assertTrue(publish.isRetain());
        assertEquals(258, publish.getMessageId());
        assertArrayEquals("hi".getBytes(), publish.getPayload());
        // In CONNACK the second byte of the variable part is the return code.
        assertEquals(5, ((ConnAckPacket) decode(bytes(0x20, 2, 0, 5))).getReturnCode());
        // SUBACK holds message id 1 and then one granted QoS per byte: 0 and 2.
        SubAckPacket subAck = (SubAckPacket) decode(bytes(0x90, 4, 0, 1, 0, 2));
        assertEquals(1, subAck.getMessageId());
        assertArrayEquals(new int[] {0, 2}, subAck.getGrantedQos());
        assertEquals(7, ((PubRecPacket) decode(bytes(0x50, 2, 0, 7))).getMessageId());
        // 0xd0 with a remaining length of 0 is PINGRESP.
        assertTrue(decode(bytes(0xd0, 0)) instanceof PingResponsePacket);
    }
}
