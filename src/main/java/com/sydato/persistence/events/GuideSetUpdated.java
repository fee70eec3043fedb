package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when the set of downloaded guides changed; {@link Removed} when a guide left it.
 */
public class GuideSetUpdated {

    public void post() {
        EventBus.getDefault().post(this);
    }

    public static class Removed extends GuideSetUpdated {
        public final String productIdentifier;

        public Removed(String productIdentifier) {
            this.productIdentifier = productIdentifier;
        }
    }
}
