package com.sydato.sync;

/**
 * The time at which a change is made, in milliseconds since the epoch.
 */
public interface TimestampProvider {
    long getTimestamp();
}
