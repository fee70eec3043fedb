package com.sydato.sync.syncables;

/**
 * Remembers up to which version a channel has carried changes.
 */
public interface TimestampStorage {
    long getTimestamp();

    void setTimestamp(long timestamp);
}
