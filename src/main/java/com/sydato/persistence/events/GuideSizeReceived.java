/*
 * Event posted on the default EventBus that reports the size received for the guide with the given
 * product identifier.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

public class GuideSizeReceived extends GuideSaveEvent {

    public final long size;

    public GuideSizeReceived(String productIdentifier, long size) {
        super(productIdentifier);
        this.size = size;
    }


    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }
}
