package com.valradex.packet;

/**
 * Connection options handed to k.a. PushService passes null, and the client needs none.
 */
public final class t {
}
