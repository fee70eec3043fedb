/*
 * Carries change messages within the app as broadcasts: sendMessage turns a key into an action
 * under a fixed prefix, and registerListener wraps each listener in a receiver filtered on that
 * action. Register and unregister share the receivers map, keyed by key and listener identity, and
 * are synchronized, so each pair holds at most one receiver and can later be found and removed.
 */
package com.sydato.sync.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each message as a broadcast within the app, so a listener registered through any manager
 * hears it; listeners are called on the main thread.
 */
public class BroadcastMessageManager implements MessageManager {
    private static final String ACTION_PREFIX = "com.sydato.sync.message.";

    private final Context context;
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    public BroadcastMessageManager(Context context) {
        this.context = context;
    }

    private static String getAction(String key) {
        return ACTION_PREFIX + key;
    }

    /**
     * Uses identity, not equals, so unregister must get the same listener object that was
     * registered.
     */
    private static String getReceiverKey(String key, MessageListener listener) {
        return key + "@" + System.identityHashCode(listener);
    }

    @Override
    public void sendMessage(String key) {
        Intent intent = new Intent(getAction(key));
        // Limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public synchronized void registerListener(String key, final MessageListener listener) {
        String receiverKey = getReceiverKey(key, listener);
        // A repeat registration returns early, so a message calls each listener once.
        if (receivers.containsKey(receiverKey)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onMessage();
            }
        };
        receivers.put(receiverKey, receiver);
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(getAction(key)), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public synchronized void unregisterListener(String key, MessageListener listener) {
        BroadcastReceiver receiver = receivers.remove(getReceiverKey(key, listener));
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
