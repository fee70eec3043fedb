package com.sydato.persistence.events;

import pc.c;

/**
 * Not a GuideSaveEvent, so it declares its own productIdentifier and guideId.
 */
public class GuideSaveFailed {
    public final String productIdentifier;
    public final int guideId;

    public GuideSaveFailed(String productIdentifier, int guideId) {
        this.productIdentifier = productIdentifier;
        this.guideId = guideId;
    }

    public void post() {
        c.d().n(this);
    }
}
