/*
 * Static wrapper around the default greenrobot EventBus, so posting, registering and unregistering
 * all go through one process-wide bus instance.
 */
package com.sydato.android.messaging;

import org.greenrobot.eventbus.EventBus;

public class Bus {

    private static final EventBus BUS = EventBus.getDefault();

    public static void post(Object event) {
        BUS.post(event);
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }
}
