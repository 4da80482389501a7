package com.evtavio.openstore.utils;

/**
 * Ids that grow with time and stay unique on this device: milliseconds since 2020, then a
 * sequence number within the same millisecond.
 */
public class SnowFlakeUtil {
    private static final long EPOCH = 1577836800000L;
    private static final int SEQUENCE_BITS = 12;
    private static final long MAX_SEQUENCE = (1 << SEQUENCE_BITS) - 1;
    private static final SnowFlakeUtil INSTANCE = new SnowFlakeUtil();

    private long lastMillis = -1;
    private long sequence;

    public static SnowFlakeUtil getFlowIdInstance() {
        return INSTANCE;
    }

    public synchronized long nextId() {
        long now = System.currentTimeMillis();
        if (now == lastMillis) {
            sequence = (sequence + 1) & MAX_SEQUENCE;
            if (sequence == 0) {
                while (now <= lastMillis) now = System.currentTimeMillis();
            }
        } else {
            sequence = 0;
        }
        lastMillis = now;
        return ((now - EPOCH) << SEQUENCE_BITS) | sequence;
    }
}
