/*
 * Event for a failed guide save, posted on the default EventBus. It is not a GuideSaveEvent, so
 * handlers must subscribe to this type itself.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

public class GuideSaveFailed {
    public final String productIdentifier;
    public final int guideId;

    public GuideSaveFailed(String productIdentifier, int guideId) {
        this.productIdentifier = productIdentifier;
        this.guideId = guideId;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
