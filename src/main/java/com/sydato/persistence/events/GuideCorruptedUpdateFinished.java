package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when the forced update of a guide whose database was corrupted has ended.
 */
public class GuideCorruptedUpdateFinished {
    private final String productIdentifier;

    public GuideCorruptedUpdateFinished(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public boolean matches(String productIdentifier) {
        return this.productIdentifier != null && this.productIdentifier.equals(productIdentifier);
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
