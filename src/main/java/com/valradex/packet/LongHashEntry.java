/*
 * Chain node holding a long key, its value and a link to another node.
 */
package com.valradex.packet;

/**
 * One entry of a LongHashMap bucket chain.
 */
public final class LongHashEntry {
    long key;
    LongHashEntry next;
    Object value;

    LongHashEntry(long key, LongHashEntry next, Object value) {
        this.key = key;
        this.next = next;
        this.value = value;
    }

    /**
     * Matches by exact key equality; the entry stores no hash.
     */
    boolean hasKey(long key) {
        return this.key == key;
    }
}
