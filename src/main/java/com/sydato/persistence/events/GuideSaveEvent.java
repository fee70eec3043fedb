package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic provider of product identifier and other key info that
 * sub-classes may specialize
 */
public class GuideSaveEvent {
    public final String productIdentifier;

    /**
     * Only subclasses can construct this. The identifier is stored exactly as given.
     */
    protected GuideSaveEvent(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
