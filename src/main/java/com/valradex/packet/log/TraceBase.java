/*
 * Shared record format of the trace sinks; subclasses decide how throwables are formatted and how
 * the bytes are written.
 */
package com.valradex.packet.log;

/**
 * Trace record format of the sinks: a file starts with the header, and each record is a 2-byte
 * big-endian record id followed by the 8-byte time in milliseconds.
 */
public abstract class TraceBase {
    private static final byte[] MAGIC = {'M', 'Q', 'T', 'R'};

    static byte[] buildHeader() {
        // A copy, so a caller that changes the returned header cannot alter the shared one.
        return MAGIC.clone();
    }

    protected byte[] buildRecord(short id) {
        byte[] record = new byte[10];
        record[0] = (byte) (id >> 8);
        record[1] = (byte) id;
        long time = System.currentTimeMillis();
        for (int i = 0; i < 8; i++)
            record[2 + i] = (byte) (time >>> (56 - 8 * i));
        return record;
    }

    abstract String formatThrowable(Throwable throwable);

    abstract boolean write(byte[] data);
}
