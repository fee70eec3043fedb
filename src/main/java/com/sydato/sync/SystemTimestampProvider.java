/*
 * Stamps changes with the device's wall-clock time, in epoch milliseconds.
 */
package com.sydato.sync;

/**
 * The device's clock.
 */
public class SystemTimestampProvider implements TimestampProvider {
    @Override
    public long getTimestamp() {
        return System.currentTimeMillis();
    }
}
