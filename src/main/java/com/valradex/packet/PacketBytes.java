/*
 * Stateless helpers for building and reading message bytes; every concat allocates a new array and
 * leaves its inputs untouched.
 */
package com.valradex.packet;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte helpers for the MQIsdp encoders. Strings are a 2-byte big-endian length and UTF-8.
 */
public final class PacketBytes {
    private PacketBytes() {
    }

    public static byte[] encodeString(String s) {
        byte[] text = s.getBytes(StandardCharsets.UTF_8);
        // The 2-byte length prefix can hold at most 65535.
        if (text.length > 0xffff)
            throw new IllegalArgumentException("MQIsdp string longer than 65535 bytes");
        // A string of 3 UTF-8 bytes gives 5 bytes: 0, 3, then the text.
        byte[] out = new byte[text.length + 2];
        out[0] = (byte) (text.length >> 8);
        out[1] = (byte) text.length;
        System.arraycopy(text, 0, out, 2, text.length);
        return out;
    }

    /** Reads the string that starts at offset; it takes 2 + readShort(data, offset) bytes. */
    public static String decodeString(byte[] data, int offset) {
        return new String(data, offset + 2, readShort(data, offset), StandardCharsets.UTF_8);
    }

    /** Reads an unsigned 2-byte big-endian number, as message ids and string lengths are sent. */
    public static int readShort(byte[] data, int offset) {
        // Masking with 0xff stops sign extension, so the bytes 0x01 0xFF give 511 rather than a
        // negative value.
        return (data[offset] & 0xff) << 8 | (data[offset + 1] & 0xff);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        return concatRanges(a, 0, a.length, b, 0, b.length);
    }

    /**
     * Copies aLen bytes of a from aOff, then bLen bytes of b from bOff; bad ranges throw from
     * System.arraycopy.
     */
    public static byte[] concatRanges(byte[] a, int aOff, int aLen, byte[] b, int bOff, int bLen) {
        byte[] out = new byte[aLen + bLen];
        System.arraycopy(a, aOff, out, 0, aLen);
        System.arraycopy(b, bOff, out, aLen, bLen);
        return out;
    }

    /** Copies src from index from (inclusive) to index to (exclusive). */
    public static byte[] copyRange(byte[] src, int from, int to) {
        return Arrays.copyOfRange(src, from, to);
    }
}
