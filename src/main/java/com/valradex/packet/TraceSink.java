package com.valradex.packet;

/**
 * Marks a destination of trace records, such as log.FileLogger.
 */
public interface TraceSink {
}
