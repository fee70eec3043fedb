/*
 * Event with no payload; post() sends it on the default EventBus.
 */
package com.sydato.persistence.spaces.events;

import org.greenrobot.eventbus.EventBus;

public class SpaceChangedEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
