package com.sydato.sync.messaging;

/**
 * Tells listeners that the data under a key (such as "ITEM" or "MY_SCHEDULE_ITEM") changed.
 */
public interface MessageManager {
    void sendMessage(String key);

    void registerListener(String key, MessageListener listener);

    void unregisterListener(String key, MessageListener listener);
}
