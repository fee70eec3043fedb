package com.sydato.sync.messaging;

/**
 * Hears that the data under a key changed.
 */
public interface MessageListener {
    void onMessage();
}
