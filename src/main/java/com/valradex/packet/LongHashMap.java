/*
 * Hash map from long keys to objects, with separate chaining in a power-of-two table. put doubles
 * the table once size exceeds three quarters of its length, and remove halves it when the map is
 * large and sparse. Removed entries go on a free list that newEntry reuses before allocating.
 */
package com.valradex.packet;

public final class LongHashMap {
    private static int defaultCapacity;
    public int tableLength;
    private int size = 0;
    private int threshold;
    public LongHashEntry[] table;
    // removed entries kept for reuse
    private LongHashEntry freeList;
    private int freeCount = 0;

    public LongHashMap() {
        this(101);
    }

    private LongHashMap(int i) {
        // computeCapacity yields 128, the first power of two from 2 upward that is not below 101,
        // so a new map has 128 buckets and threshold 96.
        defaultCapacity = tableLength = computeCapacity(101);
        threshold = (tableLength * 3) / 4;
        table = new LongHashEntry[tableLength];
    }

    private static int computeCapacity(int i) {
        int j;
        for (j = 2; j < 101;)
            j <<= 1;
        return j;
    }

    private LongHashEntry newEntry(long key, LongHashEntry next, Object value) {
        LongHashEntry entry;
        if (freeList != null) {
            entry = freeList;
            freeList = freeList.next;
            freeCount--;
            entry.key = key;
            entry.next = next;
            entry.value = value;
        } else
            entry = new LongHashEntry(key, next, value);
        return entry;
    }

    /**
     * The caller has already set this.tableLength to the new size; the parameter is the old
     * length, so every old bucket is walked and each entry is relinked at the head of its new
     * bucket.
     */
    private void rehash(int tableLength) {
        LongHashEntry[] oldTable = table;
        LongHashEntry[] newTable = new LongHashEntry[this.tableLength]; 
        table = newTable; 
        int i; 
        for (i = 0; i < tableLength; i++) {
            LongHashEntry next;
            for (LongHashEntry entry = oldTable[i]; entry != null; entry = next) {
                next = entry.next;
                long key = entry.key;
                int j = (int) ((key ^ key >>> 32) & this.tableLength - 1);
    
                entry.next = newTable[j];
                newTable[j] = entry;
            }
        }
    }

    public final Object get(long key) {
        // The bucket index folds the high 32 bits into the low ones and masks with tableLength -
        // 1; e.g. key 0x100000005 gives 0x100000004, which lands in bucket 4 with 128 buckets.
        int i = (int) ((key ^ key >>> 32) & (long) (tableLength - 1));
        LongHashEntry[] es = table;
        for (LongHashEntry entry = table[i]; entry != null; entry = entry.next)
            if (entry.hasKey(key))
                return entry.value;

        return null;
    }

    public final Object put(long key, Object value) {
        Object previous = null;
        // Growth is checked before inserting: with 128 buckets, a put that finds size 97 doubles
        // to 256 with threshold 192; the loop repeats only while size is still above the new
        // threshold.
        for (; size > threshold; ) {
            int i = tableLength;
            tableLength <<= 1;
            threshold = (tableLength * 3) / 4;
            rehash(i);
        }

        int j = (int) ((key ^ key >>> 32) & (long) (tableLength - 1));
        LongHashEntry head = table[j];
        if (head != null) {
            for (LongHashEntry entry = head; entry != null; entry = entry.next)
                if (entry.hasKey(key)) {
                    previous = entry.value;
                    entry.value = value;
                    return previous;
                }

            table[j] = newEntry(key, head, value);
            size++;
        } else {
            table[j] = newEntry(key, null, value);
            size++;
        }
        return previous;
    }


    /**
     * Empties the buckets and size, but leaves the table length, threshold and free list as they
     * are.
     */
    public final void clear() {
        for (int i = 0; i < tableLength; i++)
            table[i] = null;

        size = 0;
    }

    public final int size() {
        return size;
    }

    public final Object remove(long key) {
        Object val = null;
        // Shrinks only while size is at least 256 and below a quarter of threshold; e.g. 2048
        // buckets (threshold 1536) with size 300 halve once to 1024, where 300 is not below 192.
        for (; size < threshold / 4 && size >= defaultCapacity << 1;) {
            int i = tableLength;
            tableLength >>= 1;
            threshold = (tableLength * 3) / 4;
            rehash(i);
        }

        int j = (int) ((key ^ key >>> 32) & (long) (tableLength - 1));
        LongHashEntry entry = table[j];

        for (LongHashEntry previous = null; entry != null;) {
            if (entry.hasKey(key)) {
                if (previous == null)
                    table[j] = entry.next;
                else
                    previous.next = entry.next;

                size--;
                // An entry is kept for reuse only while freeCount is under an eighth of the new
                // size, e.g. at most 100 spare entries when 800 remain.
                if (freeCount < size / 8) {
                    entry.next = freeList;
                    freeList = entry;
                    freeCount++;
                }
                val = entry.value;
                break;
            }
            previous = entry;
            entry = entry.next;
        }

        return val;
    }

}
