package com.sydato.util.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * An event that posts itself on the app's event bus.
 */
public class Event {

    public void post() {
        EventBus.getDefault().post(this);
    }

    /**
     * Posts the event and keeps it as the bus's latest of its class, for subscribers that register
     * later.
     */
    public void postSticky() {
        EventBus.getDefault().postSticky(this);
    }
}
